/*
 * Sets the bitmap in msg.obj as the avatar image. msg.what is not checked, so every message is
 * treated as an image.
 */
package com.quanoria.max99.ui.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class LivePlayImageHandler extends Handler {
	final LivePlayActivity activity;

	LivePlayImageHandler(LivePlayActivity activity) {
		this.activity = activity;
	}
	
	 @Override
	public void handleMessage(Message msg) {
		 activity.avatarImage.setImageBitmap((Bitmap) msg.obj);
	}
}
