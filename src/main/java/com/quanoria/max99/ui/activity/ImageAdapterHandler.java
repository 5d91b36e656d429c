/*
 * Receives bitmaps for the image grid and shows each one, cropped to a centered square, in the
 * cell whose tag matches the message's "name" value.
 */
package com.quanoria.max99.ui.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.quanoria.max99.util.CommonUtils;

class ImageAdapterHandler extends Handler {

final SendPostImageAdapter adapter;

ImageAdapterHandler(SendPostImageAdapter adapter) 
{
	this.adapter = adapter;
}

@Override
public void handleMessage(Message msg) {
	super.handleMessage(msg);
	 // The lookup searches the parent that the adapter's getView last saved; if no cell carries
	 // this tag, the bitmap is dropped.
	 ImageView iv = (ImageView) adapter.parent.findViewWithTag(msg.getData().get("name"));//通过这个tag查找指定的view
	 if(iv != null)
	 {
		 iv.setImageBitmap(CommonUtils.centerSquareScaleBitmap((Bitmap) msg.obj));
	 }
}

}
