/* Stand-in for a missing class of the ad SDK: the ad network is not rebuilt and answers no ad; only the members the SDK files call. */
package com.elderix.sdk.net;

public class TimeUtil {
	public static long currentTimestamp() {
		return System.currentTimeMillis();
	}
	
	public static int getLevel() {
		return android.os.Build.VERSION.SDK_INT;
	}
	
	public static int getScreenWidth() {
		return android.content.res.Resources.getSystem().getDisplayMetrics().widthPixels;
	}
	
	public static int getScreenHeight() {
		return android.content.res.Resources.getSystem().getDisplayMetrics().heightPixels;
	}
	
	public static int getDpi() {
		return android.content.res.Resources.getSystem().getDisplayMetrics().densityDpi;
	}
	
	/** No SDK release date is known here, so this build never counts as outdated. */
	public static boolean isOutdated() {
		return false;
	}
}
