/*
 * Builds and caches one OkHttp client with a Retrofit AppApiService on top, in two forms: with or
 * without an on-disk response cache. Both constructors store the flag in the static cacheEnabled
 * and then call initClient, which reads that flag, so the flag must be set first. Retrofit is then
 * bound to the new client. The getInstance overloads compare the requested flag with the current
 * one and rebuild when they differ. getQuanoriaApiService calls one of them first and then returns
 * the static apiService, which each rebuild replaces.
 */
package com.quanoria.max99.http;

import com.quanoria.max99.common.AppConstants;
import com.squareup.okhttp.Cache;
import com.squareup.okhttp.Interceptor;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * 集成okhttp 和 retrofit 的Api Client
 */
public class ApiClient {

    private static ApiClient instance = null;
    private static AppApiService apiService = null;
    private static boolean cacheEnabled = false;
    private com.squareup.okhttp.OkHttpClient okHttpClient = null;

    // 缓存控制拦截器
    private static final Interceptor cacheInterceptor = new OfflineCacheInterceptor();

    private static final Interceptor versionInterceptor = new VersionParamInterceptor();

    private static final Interceptor decryptInterceptor = new DecryptInterceptor();

    private static final Interceptor logInterceptor = new LogRequestInterceptor();

    private static final Interceptor taskStatusInterceptor = new TaskStatusInterceptor();

    private static final Interceptor errorInterceptor = new ErrorInterceptor();

    private ApiClient() {
        cacheEnabled = false;
        initClient();
        apiService = new retrofit.Retrofit.Builder()
                .baseUrl("http://api.example")
                .client(okHttpClient)
                .build()
                .create(AppApiService.class);
    }

    /**
     * @param hasCache true 时有本地缓存，false 时无缓存
     */
    private ApiClient(boolean hasCache) {
        cacheEnabled = hasCache;
        initClient();
        apiService = new retrofit.Retrofit.Builder()
                .baseUrl("http://api.example")
                .client(okHttpClient)
                .build()
                .create(AppApiService.class);
    }

    /**
     * Application interceptors run in the order added. The version parameter is appended before
     * logging, so the log shows the final URL. On the way back, taskStatusInterceptor sees the raw
     * body first, and then decryptInterceptor turns it into plain text for Retrofit.
     */
    private void initClient() {
        okHttpClient = new com.squareup.okhttp.OkHttpClient();
        okHttpClient.setReadTimeout(5, TimeUnit.SECONDS);
        okHttpClient.setRetryOnConnectionFailure(true);

        if (cacheEnabled) {
            // 100 * 1024 * 1024 is 104857600 bytes, a 100 MiB limit.
            Cache cache = new Cache(new File(AppConstants.cacheDir, "xozaa_api"), 100 * 1024 * 1024);
            okHttpClient.setCache(cache);

            // Registered at both levels so it can force the cache on the outgoing request and
            // rewrite Cache-Control on the network response before the cache stores it.
            okHttpClient.networkInterceptors().add(cacheInterceptor);
            okHttpClient.interceptors().add(cacheInterceptor);
        }

        okHttpClient.interceptors().add(versionInterceptor);
        okHttpClient.interceptors().add(logInterceptor);
        okHttpClient.interceptors().add(decryptInterceptor);
        okHttpClient.interceptors().add(taskStatusInterceptor);
    }

    /**
     * 不使用本地缓存
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        } else if (cacheEnabled == true) {
            instance = new ApiClient();
        }

        return instance;
    }

    /**
     * 使用本地缓存
     * @param hasCache true 有本地缓存 false 无本地缓存
     */
    public static ApiClient getInstance(boolean hasCache) {
        if (instance == null || cacheEnabled != hasCache) {
            instance = new ApiClient(hasCache);
        }

        return instance;
    }


    public static AppApiService getQuanoriaApiService() {
        getInstance();
        return apiService;
    }


    public static AppApiService getQuanoriaApiService(boolean hasCache) {
        getInstance(hasCache);
        return apiService;
    }
}
