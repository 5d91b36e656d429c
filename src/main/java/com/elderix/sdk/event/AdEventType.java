/* Stand-in for a missing class of the ad SDK: the ad network is not rebuilt and answers no ad; only the members the SDK files call. */
package com.elderix.sdk.event;

public enum AdEventType {
	START, FIRST_QUARTILE, MIDPOINT, THIRD_QUARTILE, COMPLETE, IMPRESSION, CLICK_TRACKING, CLICK, MUTE, UNMUTE, AD_REQUEST, CLOSE, REMOVE, REGISTER, BACKGROUND_FETCH, FETCH, OPEN, UPGRADE, VIDEO_VIEW, REPLAY, SKIP;
	public static int getValue(com.elderix.sdk.event.AdEventType type) {
		return 0;
	}
}
