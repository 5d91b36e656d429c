/*
 * Inspects successful responses for an error payload and posts it on EventBus as CommonErrorData,
 * while passing the body on unchanged. The body is decrypted with DesCipher.DesDecrypt only for
 * inspection; the response that continues down the chain carries the original, still-encrypted
 * text. Responses whose HTTP status is not a success are returned as they are, without reading the
 * body.
 */
package com.quanoria.max99.http;

import com.google.gson.Gson;
import com.quanoria.max99.http.model.CommonErrorData;
import com.quanoria.max99.util.DesCipher;
import com.quanoria.max99.util.LogUtil;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

final class ErrorInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Response originalResponse = chain.proceed(chain.request());
        if (originalResponse.isSuccessful()) {
            MediaType contentType = originalResponse.body().contentType();

            // Reading consumes the body, so each successful path below rebuilds it from source.
            String source = originalResponse.body().string();
            String result = DesCipher.DesDecrypt(source);
            JSONObject json;
            try {
                json = new JSONObject(result);
            } catch (JSONException e) {
                e.printStackTrace();
                json = null;
            }
            if (json != null) {
                // A missing or non-integer "status" counts as 0, the error case.
                int status = 0;
                try {
                    if (json.has("status")) {
                        status = json.getInt("status");
                    }
                } catch(JSONException e) {
                    e.printStackTrace();
                }
                if (status == 0) {
                    // status 为 0 时解析错误信息并发送
                    String res = "";
                    try {
                        if (json.has("res")) {
                            res = json.getString("res");
                        }
                    }catch(JSONException e) {
                        e.printStackTrace();
                    }

                    // With a non-empty "res" the error is posted at once. With an empty or missing
                    // "res" it is posted only when "data" is non-empty, so {"status":0} alone
                    // posts nothing.
                    if ("".equals(res)) {
                        String data = "";
                        try {
                            if (json.has("data")) {
                                data = json.getString("data");
                            }
                        }catch(JSONException e) {
                            e.printStackTrace();
                        }

                        if (!"".equals(data)) {
                            Gson gson = new Gson();
                            // Gson maps the whole decrypted object, not only the "data" field.
                            CommonErrorData errorInfo = gson.fromJson(result, CommonErrorData.class);
                            if (errorInfo != null) {
                                LogUtil.debug(errorInfo.toString());

                                EventBus.getDefault().post(errorInfo);
                            }
                        }
                    } else {
                        Gson gson = new Gson();
                        CommonErrorData errorInfo = gson.fromJson(result, CommonErrorData.class);
                        if (errorInfo != null) {
                            LogUtil.debug(errorInfo.toString());

                            EventBus.getDefault().post(errorInfo);
                        }
                    }

                    return originalResponse.newBuilder()
                            .body(ResponseBody.create(contentType, source))
                            .build();
                } else {
                    // Any non-zero status, such as 1, passes through with no event.
                    ResponseBody responseBody = ResponseBody.create(contentType, source);
                    return originalResponse.newBuilder()
                            .body(responseBody)
                            .build();
                }
            }
            // Reached when the decrypted text is not a JSON object.
            return originalResponse.newBuilder()
                    .body(ResponseBody.create(contentType, source))
                    .build();
        }

        return originalResponse;
    }

}
