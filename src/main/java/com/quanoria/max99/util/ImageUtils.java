/*
 * Helpers that build sized image URLs and Universal Image Loader options with rounded corners.
 */
package com.quanoria.max99.util;

import android.content.Context;

import com.quanoria.max99.QuanoriaApplication;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class ImageUtils {
	/**
	 * 获取指定大小的图片
	 */
	public static String getImageBysize(Context context, String s, int width, int height) {
		// Appends "@" and the two converted pixel sizes back to back, with nothing between width
		// and height.
		s = s + "@" + DisplayUtil.dpToPix(width, context) + "" + DisplayUtil.dpToPix(height, context) + "";
		return s;
	}

	/**
	 * 圆角图片显示配置
	 *
	 * @param dp 图片圆角的距离
	 * @return 圆角显示配置
	 */
	public static DisplayImageOptions getImageOptionswithRoundedDp(float dp) {
		// Delegates with a fixed stub resource id.
		return getImageOptionswithRoundedDp(dp, 2130837983);

	}
	/**
	 * 圆角图片显示配置
	 *
	 * @param dp 图片圆角的距离
	 * @return 圆角显示配置
	 */
	public static DisplayImageOptions getImageOptionswithRoundedDp(float dp, int stubImageId) {
		// Shows the stub while loading, caches in memory and on disk, and rounds corners by the dp
		// radius converted to whole pixels.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showStubImage(stubImageId)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.displayer(new RoundedBitmapDisplayer((int) DisplayUtil.dpToPix(dp,QuanoriaApplication.getInstance())))
				.build();
		return options;

	}
}
