/*
 * Signals success or failure of a Retrofit call through the default EventBus without decoding any
 * payload. A JSON "status" of 1 posts the literal string "success"; any other status posts a
 * CommonInfo(false, message) with the "data" text. Transport failures go to the log under a fixed
 * tag, and null or empty bodies, read errors and parse errors post nothing.
 */
package com.quanoria.max99.http;

import android.text.TextUtils;

import com.quanoria.max99.ui.model.CommonInfo;
import com.quanoria.max99.util.LogUtil;
import com.squareup.okhttp.ResponseBody;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

class StringSuccessCallback implements retrofit.Callback<ResponseBody> {
    final QuanoriaApiRequests manager;

    StringSuccessCallback(QuanoriaApiRequests manager) {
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
                // An empty body is skipped before JSON parsing, which would otherwise throw on
                // empty input.
                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.getInt("status") == 1) {
                            // SuccessCallback posts the same literal, so a String subscriber sees
                            // identical events from either class.
                            EventBus.getDefault().post("success");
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
