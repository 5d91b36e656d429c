/*
 * Thread body for ImageCache.loadImage: downloads the bitmap, caches it under url and posts an
 * ImageSetTask to the main handler, because views must be changed on that thread.
 */
package com.quanoria.max99.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

final class ImageLoadTask implements Runnable {
	final Context context;
	final String url;
	final ImageView imageView;
	
	ImageLoadTask(Context context, String url, ImageView imageView) {
		this.context = context;
		this.url = url;
		this.imageView = imageView;
	}

	@Override
	public void run() {
		Bitmap b = CommonUtils.getBitmapByUrl(context, url);
		// On a null result the view is left unchanged.
		if (b != null) {
			SoftReference<Bitmap> ref = new SoftReference<Bitmap>(b);
			ImageCache.bitmapCache.put(url, ref);
			ImageCache.mainHandler.post(new ImageSetTask(this, b));
		}
	}
}
