/*
 * Turns a Retrofit response carrying a JSON array in "data" into a VideoUrlUpdataBean event on the
 * default EventBus. With "status" 1, each array entry is mapped to VideoUrlUpdataBean.V through
 * JsonUtil, and the resulting list is set on a new bean before posting. Other statuses post a
 * CommonInfo marked as failed, with the "data" text. Failed calls are logged under a fixed tag;
 * null or empty bodies, IOExceptions and JSONExceptions produce no event.
 */
package com.quanoria.max99.http;

import android.text.TextUtils;

import com.quanoria.max99.ui.model.CommonInfo;
import com.quanoria.max99.ui.model.VideoUrlUpdataBean;
import com.quanoria.max99.util.JsonUtil;
import com.quanoria.max99.util.LogUtil;
import com.squareup.okhttp.ResponseBody;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class VideoUrlUpdateCallback implements retrofit.Callback<ResponseBody> {
    final QuanoriaApiRequests manager;

    VideoUrlUpdateCallback(QuanoriaApiRequests manager) {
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

                            // "data" must be an array here; an object or a string makes
                            // getJSONArray throw, and nothing is posted.
                            List hs = JsonUtil
                                    .getListFromJSON(VideoUrlUpdataBean.V.class,
                                            jsonObject.getJSONArray("data")
                                                    .toString());

                            // The response holds only the array, so the wrapper bean is created
                            // here and filled through setVs before it is posted.
                            VideoUrlUpdataBean videoUrlUpdataBean = new VideoUrlUpdataBean();
                            videoUrlUpdataBean.setVs(hs);
                            EventBus.getDefault().post(videoUrlUpdataBean); // 解析返回数据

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
