/* Stand-in for a missing class of the ad SDK: the ad network is not rebuilt and answers no ad; only the members the SDK files call. */
package com.elderix.sdk.model;

public class GeoInfo {
	public static com.elderix.sdk.model.GeoInfo fromJson(org.json.JSONObject json) {
		return null;
	}
}
