/*
 * Runs on the looper of the thread that built the adapter. It puts the bitmap in msg.obj into the
 * ImageView whose tag equals the message's "name" value, if that view is still in the adapter's
 * parent.
 */
package com.quanoria.max99.ui.fragment;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

class EventImageHandler extends Handler {
	final EventAdapter adapter;
	
	EventImageHandler(EventAdapter eventAdapter) {
		adapter = eventAdapter;
	}
	
	@Override
	public void handleMessage(Message msg) {
		ImageView img = (ImageView) adapter.parent.findViewWithTag(msg.getData().get("name"));
		if (img != null) {
			img.setImageBitmap((Bitmap) msg.obj);
		}
	}
}
