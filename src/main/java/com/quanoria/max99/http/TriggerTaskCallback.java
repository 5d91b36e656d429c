/*
 * Handles the reply to a trigger-task call. The body, already turned to plain text by the client's
 * decrypt interceptor, is read as JSON, and its status decides the outcome. Status 1 is the
 * success case, 0 is mapped to CommonErrorData and logged, and any other value is logged as
 * unsupported. Non-success HTTP replies are ignored.
 */
package com.quanoria.max99.http;

import com.google.gson.Gson;
import com.quanoria.max99.http.model.CommonErrorData;
import com.quanoria.max99.util.LogUtil;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

class TriggerTaskCallback implements retrofit.Callback<ResponseBody> {
    final TaskTrigger owner;

    TriggerTaskCallback(final TaskTrigger owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(final retrofit.Response<ResponseBody> response, final retrofit.Retrofit retrofit) {
        if (response.isSuccess()) {
            try {
                String content = response.body().string();
                try {
                    JSONObject json = new JSONObject(content);
                    // A missing "status" throws JSONException here, which is caught and printed,
                    // so nothing else happens.
                    int status = json.getInt("status");
                    Gson gson = new Gson();
                    if (status == 1) {
                        json.getString("res");
                    } else if (status == 0) {
                        CommonErrorData errorInfo = gson.fromJson(content, CommonErrorData.class);
                        if (errorInfo != null) {
                            LogUtil.debug(errorInfo.toString());
                        }
                    } else {
                        LogUtil.debug("不支持的状态码: " + status);
                    }
                } catch(JSONException e) {
                    e.printStackTrace();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(final Throwable t) {

    }
}
