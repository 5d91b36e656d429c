/*
 * Plain stand-in for the Baidu map SDK (not served by any registry; the map service is not rebuilt):
 * the map is a plain view that draws its markers around the centre it is set to.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
	private static Context appContext;

	public static void initialize(Context context) {
		appContext = context.getApplicationContext();
	}

	/** The application context given at start, for the stand-ins that need one. */
	public static Context context() {
		return appContext;
	}
}
