/* Stand-in for a missing class of the ad SDK: the ad network is not rebuilt and answers no ad; only the members the SDK files call. */
package com.elderix.sdk.event;

public class EventJsonBuilder {
	public static org.json.JSONObject buildAdEvent(android.os.Bundle bundle) {
		return null;
	}
	public static org.json.JSONObject buildVideoView(android.os.Bundle bundle) {
		return null;
	}
	public static String build(Object appId, Object appVersion, Object osVersion, Object deviceModel, Object carrier) {
		return null;
	}
}
