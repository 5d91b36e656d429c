/*
 * Main-thread job that sets its owner's image view to the bitmap as given, without
 * CommonUtils.convert.
 */
package com.quanoria.max99.util;

import android.graphics.Bitmap;

class ImageViewSetTask implements Runnable {
	final UrlImageLoader owner;
	final Bitmap bitmap;

	ImageViewSetTask(UrlImageLoader owner, Bitmap bp) {
		this.owner = owner;
		this.bitmap = bp;
	}

	@Override
	public void run() {
		owner.imageView.setImageBitmap(bitmap);
	}
}
