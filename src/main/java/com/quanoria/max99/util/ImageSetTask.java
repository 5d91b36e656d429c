/*
 * Main-thread job that sets its owner's image view to the given bitmap after CommonUtils.convert.
 */
package com.quanoria.max99.util;

import android.graphics.Bitmap;

class ImageSetTask implements Runnable {
	final ImageLoadTask owner;
	final Bitmap bitmap;

	ImageSetTask(ImageLoadTask owner, Bitmap bp) {
		this.owner = owner;
		this.bitmap = bp;
	}

	@Override
	public void run() {
		owner.imageView.setImageBitmap(CommonUtils.convert(bitmap));
	}
}
