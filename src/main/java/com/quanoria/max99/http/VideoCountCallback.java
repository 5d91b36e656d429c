/*
 * Decodes a Retrofit response whose "data" field is a JSON array into a VideoCountBean and posts
 * it on the default EventBus. When "status" is 1, each array entry is mapped to VideoCountBean.H
 * and the list is wrapped in a fresh bean. Any other status posts a failed CommonInfo with the
 * "data" text. Transport failures are logged under a fixed tag, and null or empty bodies, read
 * errors and JSON errors post nothing.
 */
package com.quanoria.max99.http;

import android.text.TextUtils;

import com.quanoria.max99.ui.model.CommonInfo;
import com.quanoria.max99.ui.model.VideoCountBean;
import com.quanoria.max99.util.JsonUtil;
import com.quanoria.max99.util.LogUtil;
import com.squareup.okhttp.ResponseBody;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class VideoCountCallback implements retrofit.Callback<ResponseBody> {
    final QuanoriaApiRequests manager;

    VideoCountCallback(QuanoriaApiRequests manager) {
        this.manager = manager;
    }

    @Override
    public void onFailure(Throwable t) {
        LogUtil.err("TrainCampApiManager", t.getMessage());
    }

    @Override
    public void onResponse(retrofit.Response<ResponseBody> response, retrofit.Retrofit call) {
        try {
            if (response != null && response.body() != null) {
                String result = null;

                result = response.body().string();
                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.getInt("status") == 1) {

                            // getJSONArray throws if "data" is not an array, so that case ends in
                            // the JSONException handler with no event posted.
                            List hs = JsonUtil
                                    .getListFromJSON(VideoCountBean.H.class,
                                            jsonObject.getJSONArray("data")
                                                    .toString());

                            // The bean is built here because the response carries a bare array
                            // rather than an object with a matching field.
                            VideoCountBean videoCountBean = new VideoCountBean();
                            videoCountBean.setH(hs);
                            EventBus.getDefault().post(videoCountBean); // 解析返回数据

                        } else {//返回状态码不为1 把 错误信息返回
                            String returnStatusMsg = jsonObject
                                    .getString("data");

                            CommonInfo mCommonInfo = new CommonInfo(false, returnStatusMsg);
                            EventBus.getDefault().post(mCommonInfo);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
