/*
 * Shows the Bitmap carried in each message's obj in ModifyShopActivity's bgImageView, on the
 * looper thread this handler was created on.
 */
package com.quanoria.max99.ui.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class ModifyShopImageHandler extends Handler {
	final ModifyShopActivity activity;

	ModifyShopImageHandler(ModifyShopActivity modifyshopactivity) {
		activity = modifyshopactivity;
	}

	public void handleMessage(Message message) {
		super.handleMessage(message);
		activity.bgImageView.setImageBitmap((Bitmap) message.obj);
	}
}
