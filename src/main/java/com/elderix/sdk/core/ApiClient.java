/* Stand-in for a missing class of the ad SDK: the ad network is not rebuilt and answers no ad; only the members the SDK files call. */
package com.elderix.sdk.core;

public class ApiClient {
	public void post(String a0, org.json.JSONObject a1, com.elderix.sdk.core.ApiClient.ApiCallback a2) {
	}
	public int get(String a0, Object a1, com.elderix.sdk.core.ApiClient.ApiCallback a2) {
		return 0;
	}

	public interface ApiCallback {
		void onFailure(int a0);
		void onSuccess(org.json.JSONObject a0);
	}
}
