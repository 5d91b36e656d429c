/*
 * Plain stand-in for Baidu push (not served by any registry; the push service is not rebuilt): it only
 * remembers, per device, whether push work was started, so the settings switch keeps its state.
 */
package com.baidu.android.pushservice;

import android.content.Context;

public class PushManager {
	private static final String PREFS = "stand_in_push", ENABLED = "enabled";

	public static void startWork(Context context, int loginType, String apiKey) {
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(ENABLED, true).apply();
	}

	public static void stopWork(Context context) {
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(ENABLED, false).apply();
	}

	public static boolean isPushEnabled(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(ENABLED, false);
	}
}
