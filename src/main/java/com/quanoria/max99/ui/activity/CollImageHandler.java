/*
 * Receives loaded bitmaps for CollAdapter and sets each one on the image view, in the adapter's
 * last parent, whose tag equals the message's "name". If no view matches, the bitmap is dropped.
 */
package com.quanoria.max99.ui.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

class CollImageHandler extends Handler {

	final CollAdapter adapter;
	CollImageHandler(CollAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void handleMessage(Message msg) {
		Object name = msg.getData().get("name");
		ImageView imageView = (ImageView) adapter.parentView.findViewWithTag(name);
		if( imageView != null) {
			imageView.setImageBitmap((Bitmap) msg.obj);
		}
	}

}
