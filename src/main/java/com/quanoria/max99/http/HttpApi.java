/*
 * Each nested class is a static subclass that adds no members, so it behaves exactly like the
 * request class it extends.
 */
package com.quanoria.max99.http;

import com.quanoria.max99.http.api.BaseRequest;
import com.quanoria.max99.http.api.DynamicRequest;
import com.quanoria.max99.http.api.NewsRequests;
import com.quanoria.max99.http.api.OrderRequests;
import com.quanoria.max99.http.api.SearchRequest;
import com.quanoria.max99.http.api.UserRequest;

/**
 * The request groups, reached as HttpApi.UserApi2, HttpApi.NewsApi, ... by their callers.
 */
public class HttpApi {

	public static class UserApi2 extends UserRequest {
	}

	public static class NewsApi extends NewsRequests {
	}

	public static class OrderApi extends OrderRequests {
	}

	public static class ReportHttp extends DynamicRequest {
	}

	public static class SearchApi extends SearchRequest {
	}

	/**
	 * Fully qualified because the simple name DeviceApi here would mean this nested class itself.
	 */
	public static class DeviceApi extends com.quanoria.max99.http.api.DeviceApi {
	}

	public static class JsonMapper extends BaseRequest {
	}
}
