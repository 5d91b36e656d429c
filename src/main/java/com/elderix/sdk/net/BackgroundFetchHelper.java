/* Stand-in for a missing class of the ad SDK: the ad network is not rebuilt and answers no ad; only the members the SDK files call. */
package com.elderix.sdk.net;

public class BackgroundFetchHelper {
	public static boolean fetch(com.elderix.sdk.core.AppLifecycle.LifecycleState.Phase phase, com.elderix.sdk.core.AppLifecycle sdk, com.elderix.sdk.config.ServingConfig servingConfig) {
		return false;
	}
}
