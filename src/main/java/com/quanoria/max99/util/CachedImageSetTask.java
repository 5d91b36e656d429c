/*
 * Main-thread job that shows an already cached bitmap after CommonUtils.convert, reading it from
 * the soft reference when it runs rather than when it was queued.
 */
package com.quanoria.max99.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

final class CachedImageSetTask implements Runnable {
	final ImageView imageView;
	final SoftReference reference;

	CachedImageSetTask(ImageView imageView, SoftReference reference) {
		this.imageView = imageView;
		this.reference = reference;
	}

	@Override
	public void run() {
		imageView.setImageBitmap(CommonUtils.convert((Bitmap) reference.get()));
	}
}
