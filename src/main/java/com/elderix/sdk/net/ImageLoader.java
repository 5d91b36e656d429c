/* Stand-in for a missing class of the ad SDK: the ad network is not rebuilt and answers no ad; only the members the SDK files call. */
package com.elderix.sdk.net;

public class ImageLoader {
	/** Adds the views in order, skipping those not made. */
	public static void addViews(android.view.ViewGroup parent, android.view.View[] views) {
		for (android.view.View view : views) {
			if (view != null) {
				parent.addView(view);
			}
		}
	}
	public static void bringToFront(android.widget.RelativeLayout a0, android.view.View[] a1) {
		
	}
	public static android.view.View.OnTouchListener createTouchListener(android.graphics.drawable.Drawable a0, android.graphics.drawable.Drawable a1) {
		return null;
	}
	public static void load(android.app.Activity a0, Object a1, android.widget.ImageView a2, Object a3, boolean a4) {
		
	}
	public static void setupText(android.widget.TextView a0, int a1, String a2, int a3, int a4, android.widget.RelativeLayout.LayoutParams a5, boolean a6, boolean a7, int a8) {
	}
	public static android.view.View.OnTouchListener createPressedStateListener(android.graphics.drawable.Drawable a0, android.graphics.drawable.Drawable a1) {
		return null;
	}
}
