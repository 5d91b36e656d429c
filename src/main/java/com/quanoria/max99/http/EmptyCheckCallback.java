/*
 * Reads the body of a Retrofit response as text without posting any event, unlike the other
 * callbacks in this package. Transport failures are logged under a fixed tag, and IOExceptions
 * from the read are printed.
 */
package com.quanoria.max99.http;

import android.text.TextUtils;

import com.quanoria.max99.util.LogUtil;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;

class EmptyCheckCallback implements retrofit.Callback<ResponseBody> {
    final QuanoriaApiRequests manager;

    EmptyCheckCallback(QuanoriaApiRequests manager) {
        this.manager = manager;
    }

    @Override
    public void onFailure(Throwable t) {
        LogUtil.err("TrainCampApiManager", t.getMessage());
    }

    @Override
    public void onResponse(retrofit.Response<ResponseBody> response, retrofit.Retrofit call) {
        try {
            // A null response or null body skips the read entirely.
            if (response != null && response.body() != null) {
                // the body is read but its content is not used
                TextUtils.isEmpty(response.body().string());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
