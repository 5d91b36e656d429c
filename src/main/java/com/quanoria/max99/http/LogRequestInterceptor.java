/*
 * Logs each outgoing request's URL, connection and headers under the "QuanoriaRetrofit" tag, then
 * passes the request on unchanged.
 */
package com.quanoria.max99.http;

import com.quanoria.max99.util.LogUtil;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

final class LogRequestInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // %n puts the headers on their own line after the URL and connection.
        LogUtil.debug("QuanoriaRetrofit",
                String.format("发送的请求 : %s, %s, %n%s", request.url(), chain.connection(), request.headers()));

        return chain.proceed(request);
    }
}
