/*
 * Builds and holds the single OkHttp client and Retrofit service used for app API calls, with a
 * cached and an uncached variant. Requests pass through the application interceptors in the order
 * they are added: the optional cache interceptor, then the version/timestamp interceptor, the
 * logger, the decrypting interceptor and the task-status interceptor. Responses come back through
 * them in reverse order. The static instance, service and cache flag are shared by both factory
 * methods, so whichever factory ran last decides which client later callers get.
 */
package com.quanoria.max99.http;

import retrofit.Retrofit;

import com.google.gson.Gson;
import com.quanoria.max99.QuanoriaApplication;
import com.quanoria.max99.http.api.HttpUtil;
import com.quanoria.max99.http.model.CommonErrorData;
import com.quanoria.max99.storage.Constants;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.DesCipher;
import com.quanoria.max99.util.LogUtils;
import com.squareup.okhttp.Cache;
import com.squareup.okhttp.CacheControl;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * API 客户端
 * 
 */
public class QuanoriaApiClient {
	
	private static QuanoriaApiClient instance = null;
	/**
	 * This is rebuilt together with instance in both constructors. Callers of
	 * getQuanoriaApiService get this static reference, so it matches the client most recently
	 * built.
	 */
	private static AppApiService apiService = null;
	/**
	 * configureClient reads this flag, so each constructor sets it first. It also records which
	 * variant the current instance is, so the factories can decide when to rebuild.
	 */
	private static boolean useCache = false;

	/**
	 * 判断当前网络是否可用，以便在需要时读取缓存
	 */
	private static final Interceptor cacheControlInterceptor = new Interceptor() {
		@Override
		public Response intercept(Chain chain) throws IOException {
			Request request = chain.request();
			// With no network the request is forced to the disk cache, so OkHttp answers only from
			// cache and does not reach the network.
			if (!HttpUtil.isNetworkAvailable(QuanoriaApplication.getInstance())) {
				request = request.newBuilder()
						.cacheControl(CacheControl.FORCE_CACHE)
						.build();
			}
			
			Response originalResponse = chain.proceed(request);
			if (!HttpUtil.isNetworkAvailable(QuanoriaApplication.getInstance())) {
				int maxStale = 60 * 60 * 12;
				return originalResponse.newBuilder()
						.header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
						.removeHeader("Pragma")
						.build();
			} else {
				LogUtils.debug("request -> " + request);
				int maxAge = 60 * 60 * 12;
				return originalResponse.newBuilder()
						.header("Cache-Control", "public, max-age=" + maxAge)
						.removeHeader("Pragma")
						.build();
			}
		}
	};
	
	/**
	 * 给每个请求加上时间戳和App版本号(需要用DES加密)
	 */
	private static final Interceptor appVersionInterceptor = new Interceptor() {
		@Override
		public Response intercept(Chain chain) throws IOException {
			Request request = chain.request();
			String versionName = CommonUtils.getAppVersionName(QuanoriaApplication.getInstance());
			Request newRequest;
			// Appends the DES-encrypted, URL-encoded app version as a ver parameter with a leading
			// '&', so the incoming URL must already carry a query string. The t header holds whole
			// seconds, e.g. 12345678 ms gives 12345.
			newRequest = request.newBuilder()
					.url(request.urlString()
							.concat("&ver=").concat(URLEncoder.encode(DesCipher.DesEncrypt(versionName), "UTF-8")))
					.method(request.method(), request.body())
					.addHeader("t", System.currentTimeMillis() / 1000 + "")
					.build();
			
			return chain.proceed(newRequest);
		}
	};
	
	/**
	 * 返回解密后的body
	 */
	private static final Interceptor decryptInterceptor = new Interceptor() {
		@Override
		public Response intercept(Chain chain) throws IOException {
			Response originalResponse = chain.proceed(chain.request());
			MediaType mediaType = originalResponse.body().contentType();
			// string() consumes the original body, which is why a new ResponseBody with the same
			// content type is built from the decrypted text. Retrofit callers therefore receive
			// plain JSON.
			String body = originalResponse.body().string();
			String decryptedBody = DesCipher.DesDecrypt(body);
			LogUtils.json(decryptedBody);
			ResponseBody responseBody = ResponseBody.create(mediaType, decryptedBody);
			Response newResponse = originalResponse.newBuilder()
					.body(responseBody)
					.build();
			return newResponse;
		}
	};

	/**
     * Log request
     */
    private static final Interceptor requestLogInterceptor = new Interceptor() {

        @Override
        public Response intercept(Chain chain) throws IOException {
        	Request request = chain.request();
        	// This runs after appVersionInterceptor, so the logged URL and headers already include
        	// ver and t.
        	LogUtils.debug("ApiRetrofit", String.format("发送的请求 : %s, %s, %n%s", request.url(), chain.connection(), request.headers()));
			return chain.proceed(request);
        }
    };
    
    /**
     * 解析返回的json，检查task_status是否有变化
     */
	private static final Interceptor taskStatusInterceptor = new Interceptor() {
		@Override
		public Response intercept(Chain chain) throws IOException {
			// As the innermost application interceptor it sees the still-encrypted network body.
			// It decrypts a copy only to read task_status and passes the raw text on, because
			// decryptInterceptor above it decrypts the body again.
			Response originalResponse = chain.proceed(chain.request());
			MediaType mediaType = originalResponse.body().contentType();
			String raw_body = originalResponse.body().string();
			LogUtils.debug(">>> 返回的原始数据：" + raw_body);
			String body = DesCipher.DesDecrypt(raw_body);
			JSONObject jsonObject = null;
			try {
				jsonObject = new JSONObject(body);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (jsonObject != null) {
				// A missing task_status counts as 0. A body that is not a JSON object skips the
				// check entirely.
				int task_status = 0;
				try {
					if (jsonObject.has("task_status")) {
						task_status = jsonObject.getInt("task_status");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if (task_status == 0 || task_status == 1) {
					if (task_status == 1) {// 收到了新任务
						// Value 1 sets both the user and my-task red-dot flags on a UserInfo built
						// from the application context. Values other than 0 and 1 are only logged.
						UserInfo userInfo = new UserInfo(QuanoriaApplication.getInstance());
						userInfo.setShowUserRedpoint(true);
						userInfo.setShowMyTaskRedPoint(true);
					}
				} else {
					LogUtils.debug("!!! wrong task status, " + task_status);
				}
			}
			ResponseBody responseBody = ResponseBody.create(mediaType, raw_body);
			Response newResponse = originalResponse.newBuilder()
					.body(responseBody)
					.build();
			return newResponse;
		}
	};

	/**
	 * status为0时，解析错误信息并通过EventBus发送
	 */
	private static final Interceptor errorStatusInterceptor = new Interceptor() {
		@Override
		public Response intercept(Chain chain) throws IOException {
			Response originalResponse = chain.proceed(chain.request());
			if (!originalResponse.isSuccessful()) {
				return null;
			}
			MediaType mediaType = originalResponse.body().contentType();
			String raw_body = originalResponse.body().string();
			String body = DesCipher.DesDecrypt(raw_body);
			JSONObject jsonObject = null;
			try {
				jsonObject = new JSONObject(body);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (jsonObject != null) {
				int status = 0;
				try {
					if (jsonObject.has("status")) {
						status = jsonObject.getInt("status");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if (status != 0) {
					ResponseBody responseBody = ResponseBody.create(mediaType, raw_body);
					Response newResponse = originalResponse.newBuilder()
							.body(responseBody)
							.build();
					return newResponse;
				}

				String tag = "";
				try {
					tag = jsonObject.has("res") ? jsonObject.getString("res") : "";
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if ("".equals(tag)) {
					try {
						tag = jsonObject.has("data") ? jsonObject.getString("data") : "";
					} catch (JSONException e) {
						e.printStackTrace();
					}
					if (!"".equals(tag)) {
						Gson gson = new Gson();
						CommonErrorData errorData = gson.fromJson(raw_body, CommonErrorData.class);
						if (errorData != null) {
							LogUtils.debug(errorData.toString());
							EventBus.getDefault().post(errorData);
						}
					}
				} else {
					Gson gson = new Gson();
					CommonErrorData errorData = gson.fromJson(raw_body, CommonErrorData.class);
					if (errorData != null) {
						LogUtils.debug(errorData.toString());
						EventBus.getDefault().post(errorData);
					}
				}
			}
			return null;
		}
	};
	
	/**
	 * configureClient creates this fresh for each instance, and the constructor hands it to
	 * Retrofit.
	 */
	private OkHttpClient httpClient = null;
	
	private QuanoriaApiClient() {
		// Resets the shared flag before configureClient reads it, so the default client never gets
		// the disk cache or the cache interceptor.
		useCache = false;
		configureClient();
		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl("http://app2.service.example")
				.client(httpClient)
				.build();
		apiService = retrofit.create(AppApiService.class);
	}

	/**
	 * 构建可能使用缓存的客户端
	 */
	private QuanoriaApiClient(boolean useSimpleHttpCache) {
		QuanoriaApiClient.useCache = useSimpleHttpCache;
		configureClient();
		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl("http://app2.service.example")
				.client(httpClient)
				.build();
		apiService = retrofit.create(AppApiService.class);
	}
	
	private void configureClient() {
		// Sets a five-second read timeout and lets OkHttp retry failed connections itself.
		httpClient = new OkHttpClient();
		httpClient.setReadTimeout(5, TimeUnit.SECONDS);
        httpClient.setRetryOnConnectionFailure(true);
        
        // Cache mode adds a 100 MiB (104857600 bytes) disk cache in the service_api folder. It
        // registers cacheControlInterceptor as a network interceptor, to rewrite headers before
        // the cache stores a response, and as the outermost application interceptor, to force
        // cache reads when offline.
        if (useCache) {
			File fileDir = new File(Constants.ROOT_PATH, "service_api");
			Cache cache = new Cache(fileDir, 1024 * 1024 * 100);
			httpClient.setCache(cache);
			httpClient.networkInterceptors().add(cacheControlInterceptor);
			httpClient.interceptors().add(cacheControlInterceptor);
		}
		// Order matters: the first interceptor added wraps the rest. taskStatusInterceptor, added
		// last, is nearest the network, so it sees each response before decryptInterceptor does.
		httpClient.interceptors().add(appVersionInterceptor);
		httpClient.interceptors().add(requestLogInterceptor);
		httpClient.interceptors().add(decryptInterceptor);
		httpClient.interceptors().add(taskStatusInterceptor);
	}

	/**
	 * 获取网络请求接口
	 * @return QuanoriaApiClient
	 */
	public static QuanoriaApiClient getInstance() {
		// No-arg callers always get an uncached client: if the current one was built with the
		// cache, it is replaced.
		if (instance == null) {
			instance = new QuanoriaApiClient();
		} else if (useCache) {// 上一次用的是缓存
			instance = new QuanoriaApiClient();
		}
		return instance;
	}
	
	/**
	 * @param useSimpleHttpCache 是否需要使用框架自带的缓存
	 */
	public static QuanoriaApiClient getInstance(boolean useSimpleHttpCache) {
		// Rebuilds only when no client exists or the requested cache mode differs from the current
		// one. For example, true after false makes a new client, while true after true reuses it.
		if (instance == null || QuanoriaApiClient.useCache != useSimpleHttpCache) {
			instance = new QuanoriaApiClient(useSimpleHttpCache);
		}
		return instance;
	}

	public static AppApiService getQuanoriaApiService() {
		// Called to make sure apiService exists and is the uncached variant; the service itself is
		// read from the static field.
		getInstance();
		return apiService;
	}
	
	/**
	 * @param useSimpleHttpCache 是否需要使用框架自带的缓存
	 */
	public static AppApiService getQuanoriaApiService(boolean useSimpleHttpCache) {
		// Same as above, but the client is chosen by the requested cache mode.
		getInstance(useSimpleHttpCache);
		return apiService;
	}
}
