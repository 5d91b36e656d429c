/* Stand-in for a missing class of the ad SDK: the ad network is not rebuilt and answers no ad; only the members the SDK files call. */
package com.elderix.sdk.event;

public enum EventField {
	APP_VERSION, BATTERY_LEVEL, BATTERY_STATUS, CARRIER, DEVICE_LEVEL, DEVICE_MODEL, DURATION, IDFA, IMPRESSIONS, ITEM_ID, LATITUDE, LONGITUDE, MANUFACTURER, NO_RETARGETING, OS_TYPE, OS_VERSION, REMAINING_SPACE, REQUESTS, SDK_VERSION;
	public static String getKey(EventField field) {
		return field.name().toLowerCase();
	}
}
