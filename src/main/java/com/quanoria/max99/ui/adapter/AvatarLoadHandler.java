package com.quanoria.max99.ui.adapter;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

/**
 * Delivers loaded avatar bitmaps on the thread that created the adapter.
 */
class AvatarLoadHandler extends Handler {

	final ContactListAdapter adapter;

	AvatarLoadHandler(ContactListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message msg) {
		// The target avatar view is looked up by the tag carried in the message
		ImageView iconIv = (ImageView) adapter.parent.findViewWithTag(msg.getData()
				.get("name")); 
		// When no view under the list still carries the tag, the bitmap is dropped.
		if (iconIv != null) {
			iconIv.setImageBitmap((Bitmap) msg.obj); 
		}
	}
}
