/*
 * Puts the bitmap from msg.obj into activity.avatarImage. There is no tag lookup, so every message
 * this handler receives goes to that one view.
 */
package com.quanoria.max99.ui.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class OrderInfoImageHandler extends Handler {
	final OrderInfoActivity activity;
	
	OrderInfoImageHandler(OrderInfoActivity activity){
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.avatarImage.setImageBitmap((Bitmap) msg.obj);
	}
}
