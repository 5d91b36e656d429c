package com.quanoria.max99.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Fetches an image from its URL, bypassing the cache, and shows it in the image view on the main
 * thread.
 */
class UrlImageLoader implements Runnable {
	final String url;
	final ImageView imageView;

	UrlImageLoader(String url, ImageView imageView) {
		this.url = url;
		this.imageView = imageView;
	}

	@Override
	public void run() {
		Bitmap bitmap = CommonUtils.geturlbitmap(url, 1);
		if (bitmap != null) {
			ImageCache.mainHandler.post(new ImageViewSetTask(this, bitmap));
		}
	}
}
