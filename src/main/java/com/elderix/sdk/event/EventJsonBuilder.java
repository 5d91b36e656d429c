/* Stand-in for a missing class of the ad SDK: the ad network is not rebuilt and answers no ad; only the members the SDK files call. */
package com.elderix.sdk.event;

public class EventJsonBuilder {
	public static org.json.JSONObject buildAdEvent(android.os.Bundle a0) {
		return null;
	}
	public static org.json.JSONObject buildVideoView(android.os.Bundle a0) {
		return null;
	}
	public static String build(Object a0, Object a1, Object a2, Object a3, Object a4) {
		return null;
	}
}
