/*
 * Displays the Bitmap carried in each message's obj on ModifyActivity's avatarImage, on the thread
 * of the looper this handler was created on.
 */
package com.quanoria.max99.ui.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class ModifyAvatarHandler extends Handler {
	final ModifyActivity activity;

	ModifyAvatarHandler(ModifyActivity modifyactivity) {
		activity = modifyactivity;
	}

	public void handleMessage(Message message) {
		super.handleMessage(message);
		activity.avatarImage.setImageBitmap((Bitmap) message.obj);
	}
}
