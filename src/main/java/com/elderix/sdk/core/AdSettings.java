/* Stand-in for a missing class of the ad SDK: the ad network is not rebuilt and answers no ad; only the members the SDK files call. */
package com.elderix.sdk.core;

public class AdSettings {
	private final android.app.Activity activity;
	
	public AdSettings(android.app.Activity activity) {
		this.activity = activity;
	}
}
