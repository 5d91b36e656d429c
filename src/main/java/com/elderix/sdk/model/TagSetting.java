/* Stand-in for a missing class of the ad SDK: the ad network is not rebuilt and answers no ad; only the members the SDK files call. */
package com.elderix.sdk.model;

public class TagSetting {
	public long getVersion() {
		return 0;
	}
	public static com.elderix.sdk.model.TagSetting fromJson(org.json.JSONObject json) {
		return null;
	}
}
