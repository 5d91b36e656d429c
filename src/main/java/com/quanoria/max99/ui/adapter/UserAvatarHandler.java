/*
 * Sets a loaded avatar bitmap on the view under adapter.parent whose tag matches the message's
 * "name" value; when no view carries that tag, the bitmap is discarded.
 */
package com.quanoria.max99.ui.adapter;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

class UserAvatarHandler extends Handler {

	final UserListAdapter adapter;

	UserAvatarHandler(UserListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message msg) {
		ImageView imageView = (ImageView) adapter.parent
				.findViewWithTag(msg.getData().get("name"));
		if (imageView != null) {
			imageView.setImageBitmap((Bitmap) msg.obj);
		}
	}
}
