/* Stand-in for a missing class of the ad SDK: the ad network is not rebuilt and answers no ad; only the members the SDK files call. */
package com.elderix.sdk.core;

public class ApiClient {
	public void post(String appId, org.json.JSONObject body, com.elderix.sdk.core.ApiClient.ApiCallback callback) {
	}
	public int get(String url, Object params, com.elderix.sdk.core.ApiClient.ApiCallback callback) {
		return 0;
	}

	public interface ApiCallback {
		void onFailure(int httpStatus);
		void onSuccess(org.json.JSONObject result);
	}
}
