/*
 * Places a bitmap loaded for the live grid into the view whose tag equals the message's "name"
 * data value, searching the adapter's last-seen parent.
 */
package com.quanoria.max99.ui.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

class LiveGridImageHandler extends Handler {
	final LiveGridAdapter adapter;

	LiveGridImageHandler(LiveGridAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message msg) {
		ImageView imageView = (ImageView) adapter.parent.findViewWithTag(msg.getData().get("name"));
		// Null when no bound view carries that tag any more, so the bitmap is dropped.
		if (imageView != null) {
			imageView.setImageBitmap((Bitmap) msg.obj);
		}
	}
}
