/*
 * Delivers a loaded Bitmap to a photo grid cell by finding the ImageView inside the adapter's
 * parentView whose tag equals the message's name data. A reply whose tag matches no current cell
 * is dropped.
 */
package com.quanoria.max99.ui.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

class PhotoGridImageHandler extends Handler {
	final ModifyShopPhotoGridAdapter adapter;

	PhotoGridImageHandler(ModifyShopPhotoGridAdapter modifyshopphotogridadapter) {
		adapter = modifyshopphotogridadapter;
	}

	public void handleMessage(Message message) {
		ImageView imageview = (ImageView) adapter.parentView
				.findViewWithTag(message.getData().get("name"));
		if (imageview != null)
			imageview.setImageBitmap((Bitmap) message.obj);
	}
}
