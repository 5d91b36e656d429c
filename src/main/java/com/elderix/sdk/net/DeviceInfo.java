/* Stand-in for a missing class of the ad SDK: the ad network is not rebuilt and answers no ad; only the members the SDK files call. */
package com.elderix.sdk.net;

public class DeviceInfo {
	public static Object getSummary(Object context) {
		return null;
	}
	public static com.elderix.sdk.net.DeviceInfo.DeviceSnapshot getSnapshot(Object context) {
		return null;
	}

	public static class DeviceSnapshot {
		public Object type = "unknown";
		public String detail;
	}
}
