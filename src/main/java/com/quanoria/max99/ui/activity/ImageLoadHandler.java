/*
 * Sets the Bitmap carried in msg.obj on the thumbView of the ImageHolder given at construction,
 * with no tag check.
 */
package com.quanoria.max99.ui.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class ImageLoadHandler extends Handler {
	final DynamicDetailActivity activity;
	final ImageHolder holder;
	 ImageLoadHandler(DynamicDetailActivity activity, ImageHolder holder) {
			this.activity = activity;
			this.holder = holder;
		}
	
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		holder.thumbView.setImageBitmap((Bitmap) msg.obj);
	}

}
