/*
 * Sizes views by setting layout-param heights derived from a width times a ratio. It also picks
 * image URLs.
 */
package com.quanoria.max99.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

public class ViewUtils {
	
	public static String getAliCloudUrl(String url, String originUrl, String suffix) {
		String strUrl = originUrl;
		// Only URLs on the checked image host get the suffix appended. Any other url, or null,
		// falls back to originUrl.
		if (url != null && url.startsWith("http://img-cdn.example/")) {
			strUrl = url + suffix;
		}
		return strUrl;
	}

	public static void setViewHeightByWidth(final View view, final double ratio) {
		// A width of 0 means layout hasn't run yet, so the height is set on the first layout
		// change. The listener then removes itself so the new params don't trigger it again. With
		// ratio 0.5 and width 600 the height is 300, and the cast drops any fraction.
		if (view.getWidth() == 0) {
			view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
				@Override
				public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
						int oldRight, int oldBottom) {
					ViewGroup.LayoutParams layoutParam = view.getLayoutParams();
					layoutParam.height = (int) (ratio * view.getWidth());
					view.setLayoutParams(layoutParam);

					view.removeOnLayoutChangeListener(this);
				}
			});
		} else {
			ViewGroup.LayoutParams layoutParam = view.getLayoutParams();
			layoutParam.height = (int) (ratio * view.getWidth());
			view.setLayoutParams(layoutParam);
		}
	}

	public static void setViewSizeByBitmap(Context context, View target, Bitmap bitmap) {
		int screenWidth = ScreenUtils.getScreenWidth(context);
		int padding = (int) ScreenUtils.dpToPix(24.0f, context);
		int width = screenWidth - padding;

		// A 400×300 bitmap on an available width of 1008 px gives a height of 756.
		double ratio = bitmap.getHeight() * 1.0 / bitmap.getWidth();
		ViewGroup.LayoutParams layoutParam = target.getLayoutParams();
		layoutParam.height = (int) (ratio * width);
		target.setLayoutParams(layoutParam);
	}
}
