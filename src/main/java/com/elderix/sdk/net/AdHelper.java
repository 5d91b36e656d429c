/* Stand-in for a missing class of the ad SDK: the ad network is not rebuilt and answers no ad; only the members the SDK files call. */
package com.elderix.sdk.net;

public class AdHelper {
	public static boolean isAdIntent(android.os.Bundle extras) {
		return false;
	}
	public static void handleAdListComplete(android.support.v4.app.FragmentActivity activity) {
		
	}
	public static void handleNetworkError(android.support.v4.app.FragmentActivity activity) {
		
	}
	public static void handleError(android.support.v4.app.FragmentActivity activity) {
		
	}
	public static void reportDismiss(android.support.v4.app.FragmentActivity activity, com.elderix.sdk.model.AdData adData, String placement) {
		
	}
}
