/*
 * Decodes a Retrofit response into a TrainAndRecommendInfo event. The body text is parsed, and
 * when its "status" is 1 the "data" object is re-serialized, mapped and posted on the default
 * EventBus. Any other status posts a CommonInfo(false, message) using the "data" text. Transport
 * failures are logged under a fixed tag; null responses, null or empty bodies, read errors and
 * malformed JSON post nothing. TrainAndRecommendNoFailCallback posts the same payload type but
 * uses different guards.
 */
package com.quanoria.max99.http;

import android.text.TextUtils;

import com.quanoria.max99.ui.model.CommonInfo;
import com.quanoria.max99.ui.model.TrainAndRecommendInfo;
import com.quanoria.max99.util.JsonUtil;
import com.quanoria.max99.util.LogUtil;
import com.squareup.okhttp.ResponseBody;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

class TrainAndRecommendInfoCallback implements retrofit.Callback<ResponseBody> {
    final QuanoriaApiRequests manager;

    TrainAndRecommendInfoCallback(QuanoriaApiRequests manager) {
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

                            // getJSONObject requires "data" to be an object; a string or array
                            // there throws JSONException and the success event is skipped.
                            TrainAndRecommendInfo course = JsonUtil
                                    .fromJSON(TrainAndRecommendInfo.class,
                                            jsonObject.getJSONObject("data")
                                                    .toString());

                            EventBus.getDefault().post(course); // 解析返回数据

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
