/*
 * Puts loaded avatar bitmaps into the comment list: the message's "name" value is matched against
 * view tags under the adapter's last parent group, and msg.obj is set on the view that matches.
 */
package com.quanoria.max99.ui.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

class AvatarLoadHandler extends Handler {

	final CommentListAdapter adapter;

	AvatarLoadHandler(CommentListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message msg) {
		// If no view carries that tag, for example because its row was recycled to another tag,
		// the bitmap is dropped.
		ImageView imageView = (ImageView) adapter.parentGroup.findViewWithTag(msg.getData().get("name"));
		if (imageView != null) {
			imageView.setImageBitmap((Bitmap) msg.obj);
		}
	}
}
