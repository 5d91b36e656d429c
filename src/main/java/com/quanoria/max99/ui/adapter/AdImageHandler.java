/*
 * Puts a loaded bitmap (msg.obj) on the ImageView in the adapter's container whose tag equals the
 * message's "name" value.
 */
package com.quanoria.max99.ui.adapter;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

class AdImageHandler extends Handler {
	final AdImagePagerAdapter adapter;

	AdImageHandler(AdImagePagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message msg) {
		Bundle data = msg.getData();
		Object name = data.get("name");
		ImageView iv = (ImageView) adapter.container.findViewWithTag(name);
		// A page that is no longer in the container gives no match, so the bitmap is dropped.
		if (iv != null) {
			iv.setImageBitmap((Bitmap) msg.obj);
		}
	}
}
