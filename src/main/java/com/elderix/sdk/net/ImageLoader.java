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
	public static void bringToFront(android.widget.RelativeLayout container, android.view.View[] views) {
		
	}
	public static android.view.View.OnTouchListener createTouchListener(android.graphics.drawable.Drawable pressed, android.graphics.drawable.Drawable normal) {
		return null;
	}
	public static void load(android.app.Activity activity, Object url, android.widget.ImageView imageView, Object a3, boolean a4) {
		
	}
	public static void setupText(android.widget.TextView textView, int viewId, String text, int textSize, int textColor, android.widget.RelativeLayout.LayoutParams layoutParams, boolean a6, boolean a7, int a8) {
	}
	public static android.view.View.OnTouchListener createPressedStateListener(android.graphics.drawable.Drawable pressed, android.graphics.drawable.Drawable normal) {
		return null;
	}
}
