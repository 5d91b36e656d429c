/*
 * Watches each response for the task_status field and sets the user's red-point flags when it is
 * 1. The raw body is logged and then decrypted into a separate string for inspection. The body is
 * rebuilt from the raw text, so the next interceptor on the way back still receives the encrypted
 * body. Bodies that do not decrypt to a JSON object are passed on with no flag change.
 */
package com.quanoria.max99.http;

import com.quanoria.max99.QuanoriaApplication;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.util.DesCipher;
import com.quanoria.max99.util.LogUtil;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

final class TaskStatusInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Response originalResponse = chain.proceed(chain.request());

        MediaType contentType = originalResponse.body().contentType();

        String source = originalResponse.body().string();
        LogUtil.debug(">>> 返回的原始数据：" + source);
        String result = DesCipher.DesDecrypt(source);
        JSONObject json;
        try {
            json = new JSONObject(result);
        } catch (JSONException e) {
            e.printStackTrace();
            json = null;
        }
        if (json != null) {
            // A missing or non-integer task_status counts as 0, which changes nothing.
            int taskStatus = 0;
            try {
                if (json.has("task_status")) {
                    taskStatus = json.getInt("task_status");
                }
            } catch(JSONException e) {
                e.printStackTrace();
            }
            // Only 0 and 1 are handled values; anything else, for example 2, is just logged.
            if (taskStatus == 0 || taskStatus == 1) {
                // task_status 为 1 时显示红点
                if (taskStatus == 1) {
                    UserInfo userInfo = new UserInfo(QuanoriaApplication.getInstance());
                    userInfo.setShowUserRedpoint(true);
                    userInfo.setShowMyTaskRedPoint(true);
                }
            } else {
                // 状态有问题
                LogUtil.debug("!!! wrong task status, " + taskStatus);
            }
        }

        // string() consumed the body, so it is recreated from the raw source.
        ResponseBody responseBody = ResponseBody.create(contentType, source);
        return originalResponse.newBuilder()
                .body(responseBody)
                .build();
    }

}
