/*
 * Receives a loaded Bitmap in msg.obj on this handler's thread and sets it on the imageView of the
 * ImageHolder fixed at construction, with no tag check.
 */
package com.quanoria.max99.ui.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class AvatarLoadHandler2 extends Handler {
	 final DynamicDetailActivity activity;
	 final ImageHolder holder;
	 
	 AvatarLoadHandler2(DynamicDetailActivity activity, ImageHolder holder) {
			this.activity = activity;
			this.holder = holder;
		}
	
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		holder.imageView.setImageBitmap((Bitmap) msg.obj);
	}

}
