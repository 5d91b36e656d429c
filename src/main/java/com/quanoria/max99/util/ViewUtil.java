package com.quanoria.max99.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

/**
 * view 工具类
 */
public class ViewUtil
{

	/**
	 * 加载阿里云图片
	 */
	public static String getAliCloudUrl(String url,String urlCustom,String config)
	{
		// The config is appended directly, so it must carry its own separator. Any other URL,
		// including null, yields urlCustom.
		if (url != null&&url.startsWith("http://img-cdn.example/"))
			return url +config; // 阿里云参数
		return urlCustom;
	}

	/**
	 * Set the {@link View} height according to the view width multiply with the
	 * given ratio
	 *
	 * @param view
	 *            view that need updated.
	 * @param ratio
	 *            for example: height = ratio * width
	 */
	public static void setViewHeightByWidth(final View view, final double ratio)
	{
		// A width of 0 means the view hasn't been laid out yet, so sizing waits for the next
		// layout. For example, ratio 0.75 and width 400 give height 300.
		if (view.getWidth() == 0)
		{
			view.addOnLayoutChangeListener(new WidthRatioLayoutListener(view, ratio));
		}
		else
		{
			ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
			layoutParams.height = (int) (ratio * view.getWidth());
			view.setLayoutParams(layoutParams);
		}
	}

	public static void setViewSizeByBitmap(Context context, View view, Bitmap bitmap)
	{
		// The width is the screen width minus 24dp, and the height keeps the bitmap's aspect
		// ratio. A 200×100 bitmap at width 1000 gives height 500.
		int width = DisplayUtil.getScreenWidth(context) - (int) DisplayUtil.dpToPix(24, context);
		double ratio = 1.0 * bitmap.getHeight() / bitmap.getWidth();
		ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
		layoutParams.height = (int) (ratio * width);
		view.setLayoutParams(layoutParams);
	}
}
