/*
 * Reads screen size and density from the context's DisplayMetrics, and the status bar height from
 * the platform dimen resource.
 */
package com.quanoria.max99.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size, status bar height and dp to px.
 */
public class ScreenUtils {

	public static float dpToPix(float dp, Context context) {
		// At density 2.0, 16 dp gives 32 px.
		return dp * context.getResources().getDisplayMetrics().density;
	}

	public static int getScreenWidth(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.widthPixels;
	}

	public static int getScreenHeight(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.heightPixels;
	}

	public static int getStatusBarHeight(Context context) {
		int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		// getIdentifier returns 0 when the platform has no such resource, so the height falls back
		// to 0.
		return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
	}
}
