/* Stand-in for a missing class of the ad SDK: the ad network is not rebuilt and answers no ad; only the members the SDK files call. */
package com.elderix.sdk.core.check;

public class AdValidator {
	public static boolean isValid(com.elderix.sdk.model.AdData adData, com.elderix.sdk.config.AdConfig config) {
		return false;
	}
}
