package com.quanoria.max99.ui.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

// Puts a loaded bitmap into the list view whose tag matches the image name
class MsgImageHandler extends Handler {
	final ConversationAdapter adapter;

	MsgImageHandler(ConversationAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message msg) {
		// The bitmap is in msg.obj and the tag to look for is under "name". If no view carries
		// that tag, the bitmap is dropped.
		Object name = msg.getData().get("name");
		ImageView imageView = (ImageView) adapter.parentView
				.findViewWithTag(name);
		if (imageView != null) {
			imageView.setImageBitmap((Bitmap) msg.obj);
		}
	}

}
