/*
 * Puts the Bitmap from msg.obj into the imageView of the ImageHolder captured at construction,
 * whatever item that holder shows when the message runs.
 */
package com.quanoria.max99.ui.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class PictureLoadHandler extends Handler {
	final DynamicDetailActivity activity;
	final ImageHolder holder;
	 PictureLoadHandler(DynamicDetailActivity activity,ImageHolder holder) {
			this.activity = activity;
			this.holder  =holder;
		}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		holder.imageView.setImageBitmap((Bitmap) msg.obj);
	}

}
