/*
 * Converts a Retrofit response into a plain outcome event on the default EventBus. The body is
 * parsed as JSON; a "status" equal to 1 posts the string "success", while other values post a
 * failed CommonInfo carrying the "data" text. Call failures are logged under a fixed tag. A null
 * response or body, empty text, an IOException or a JSONException produces no event.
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

class SuccessCallback implements retrofit.Callback<ResponseBody> {
    final QuanoriaApiRequests manager;

    SuccessCallback(QuanoriaApiRequests manager) {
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

                // The body stream is consumed here and cannot be read a second time.
                result = response.body().string();
                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // For example {"status":0,"data":"error"} posts CommonInfo(false,
                        // "error"), while status 1 ignores "data" entirely.
                        if (jsonObject.getInt("status") == 1) {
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
