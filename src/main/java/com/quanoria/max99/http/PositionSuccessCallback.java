/*
 * Reports the outcome of a Retrofit call for one list position. When the body's JSON "status" is
 * 1, the stored position is posted on the default EventBus as a String; otherwise a failed
 * CommonInfo with the "data" text is posted. Failures are logged under a fixed tag, and empty
 * bodies, read errors and parse errors post nothing.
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

class PositionSuccessCallback implements retrofit.Callback<ResponseBody> {
    final QuanoriaApiRequests manager;
    /**
     * Fixed at construction; it is the only payload of the success event.
     */
    final int position;

    PositionSuccessCallback(QuanoriaApiRequests manager, int position) {
        this.manager = manager;
        this.position = position;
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
                            // Concatenating with an empty string turns the int into text, e.g.
                            // position 3 posts "3", so subscribers receive a String rather than an
                            // Integer.
                            EventBus.getDefault().post("" + position);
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
