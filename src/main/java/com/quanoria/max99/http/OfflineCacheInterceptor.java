package com.quanoria.max99.http;

import com.quanoria.max99.QuanoriaApplication;
import com.quanoria.max99.http.api.NetworkUtils;
import com.quanoria.max99.util.LogUtil;
import com.squareup.okhttp.CacheControl;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * 使用拦截器来缓存数据
 */
final class OfflineCacheInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        if (!NetworkUtils.isNetworkAvailable(QuanoriaApplication.getInstance())) {
            request = request.newBuilder()
                    .cacheControl(CacheControl.FORCE_CACHE)
                    .build();
        }

        Response originalResponse = chain.proceed(request);
        Response response;
        if (!NetworkUtils.isNetworkAvailable(QuanoriaApplication.getInstance())) {
            // 60 * 60 * 12 is 43200 seconds, so cached data up to twelve hours stale may be served
            // offline, and online responses count as fresh for the same twelve hours.
            int maxStale = 60 * 60 * 12;
            response = originalResponse.newBuilder()
                    .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                    .removeHeader("Pragma")
                    .build();
        } else {
            LogUtil.debug("request -> " + request);
            int maxAge = 60 * 60 * 12;
            response = originalResponse.newBuilder()
                    .header("Cache-Control", "public, max-age=" + maxAge)
                    .removeHeader("Pragma")
                    .build();
        }

        return response;
    }
}
