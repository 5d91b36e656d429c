/* Stand-in for a missing class of the ad SDK: the ad network is not rebuilt and answers no ad; only the members the SDK files call. */
package com.elderix.sdk.core;

public class SdkEvent {

	public enum SdkEventType {
		AD_EVENT, AD_REQUEST, AD_REMOVE, VIDEO_VIEW, SESSION_START, SESSION_END, TASK_BACKGROUND_FETCH, AUDIENCE_TARGETING_UPDATE, LIMIT_AD_TRACKING_CHANGED;
	}
}
