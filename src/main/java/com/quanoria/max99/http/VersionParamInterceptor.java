/*
 * Adds two things to each request before it goes on: the app version name, encrypted with
 * DesCipher.DesEncrypt and URL-encoded, as a "ver" query parameter, and a "t" header holding the
 * current time in seconds.
 */
package com.quanoria.max99.http;

import com.quanoria.max99.QuanoriaApplication;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.DesCipher;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.net.URLEncoder;

final class VersionParamInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String versionName = CommonUtils.getAppVersionName(QuanoriaApplication.getInstance());
        request = request.newBuilder()
                .url(request.urlString().concat("&ver=").concat(URLEncoder.encode(DesCipher.DesEncrypt(versionName), "UTF-8")))
                .method(request.method(), request.body())
                .addHeader("t", (System.currentTimeMillis() / 1000) + "")
                .build();

        Response originalResponse = chain.proceed(request);
        return originalResponse;
    }
}
