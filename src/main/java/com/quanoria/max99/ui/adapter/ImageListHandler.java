/*
 * Receives a loaded bitmap and puts it into the grid view whose tag equals the message's "name"
 * value; if no current view carries that tag, the bitmap is dropped.
 */
package com.quanoria.max99.ui.adapter;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

class ImageListHandler extends Handler {

	final ImageListAdapter2 adapter;
	
	ImageListHandler(ImageListAdapter2 adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void handleMessage(Message msg) {
			ImageView imageView = (ImageView) adapter.parentView.findViewWithTag(msg.getData().get("name"));
			if(imageView!=null){
				imageView.setImageBitmap((Bitmap) msg.obj);
			}
	}
}
