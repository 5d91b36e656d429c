/*
 * Handles the asynchronous reply to TaskInitApi.loginTaskInit: when a body is present it reads it
 * as a string and DES-decrypts it, printing the stack trace if reading fails; onFailure does
 * nothing.
 */
package com.quanoria.max99.http;

import com.quanoria.max99.util.DesCipher;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;

class TaskInitCallback implements retrofit.Callback<ResponseBody> {
    final TaskInitApi taskInitApi;

    TaskInitCallback(TaskInitApi taskInitApi) {
        this.taskInitApi = taskInitApi;
    }

    @Override
    public void onResponse(retrofit.Response<ResponseBody> response, retrofit.Retrofit call) {

        try {
            // Returns early when body() is null, so string() is never called on null.
            if (response.body() == null) return;

            String responseBody = response.body().string();
            String raw = DesCipher.DesDecrypt(responseBody);

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onFailure(Throwable t) {

    }
}
