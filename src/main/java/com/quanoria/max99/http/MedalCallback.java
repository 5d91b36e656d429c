/*
 * Reads a Retrofit response body and checks its JSON "status". On 1 it maps the whole body to
 * MedalData and posts it on the default EventBus; on any other status it posts a CommonInfo marked
 * as failed, with the "data" text as its message. Transport failures are logged under a fixed tag.
 * An absent or empty body, an IOException or malformed JSON leaves subscribers without any event.
 */
package com.quanoria.max99.http;

import android.text.TextUtils;

import com.quanoria.max99.http.model.MedalData;
import com.quanoria.max99.ui.model.CommonInfo;
import com.quanoria.max99.util.JsonUtil;
import com.quanoria.max99.util.LogUtil;
import com.squareup.okhttp.ResponseBody;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

class MedalCallback implements retrofit.Callback<ResponseBody> {
    final QuanoriaApiRequests manager;

    MedalCallback(QuanoriaApiRequests manager) {
        this.manager = manager;
    }

    @Override
    public void onFailure(Throwable t) {
        LogUtil.err("TrainCampApiManager", t.getMessage());
    }

    @Override
    public void onResponse(retrofit.Response<ResponseBody> response, retrofit.Retrofit call) {
        try {
            // Both checks must come before string(): a null response or body would otherwise throw
            // a NullPointerException outside the IOException handler.
            if (response != null && response.body() != null) {
                String result = null;

                result = response.body().string();
                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.getInt("status") == 1) {

                            // The full envelope text, not just "data", goes to the mapper, so
                            // MedalData must describe the status and data fields itself.
                            MedalData mMedalData = JsonUtil.fromJSON(
                                    MedalData.class, result); // 解析返回数据
                            EventBus.getDefault().post(mMedalData);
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
