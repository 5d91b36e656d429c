/* Stand-in for a missing class of the ad SDK: the ad network is not rebuilt and answers no ad; only the members the SDK files call. */
package com.elderix.sdk.triggerresponse;

public enum TriggerKind {
	;
	public static com.elderix.sdk.triggerresponse.TriggerKind parse(String json) {
		return null;
	}
	public static com.elderix.sdk.triggerresponse.TriggerKind fromValue(String source) {
		return null;
	}
}
