/* Stand-in for a missing class of the ad SDK: the ad network is not rebuilt and answers no ad; only the members the SDK files call. */
package com.elderix.sdk.triggerresponse;

public class TriggerUrlBuilder {
	public static String build(Object target, com.elderix.sdk.triggerresponse.TriggerKind kind) {
		return null;
	}
}
