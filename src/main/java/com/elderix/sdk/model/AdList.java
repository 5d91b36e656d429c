/* Stand-in for a missing class of the ad SDK: the ad network is not rebuilt and answers no ad; only the members the SDK files call. */
package com.elderix.sdk.model;

public class AdList {
	public com.elderix.sdk.model.AdItem getByPlacement(String placementId) {
		return null;
	}
	public static com.elderix.sdk.model.AdList fromJson(org.json.JSONObject json) {
		return null;
	}
	public long getVersion() {
		return 0;
	}
}
