/*
 * Delivers bitmaps loaded for DtPlAdapter rows by finding the view whose tag equals the message's
 * "name" value inside the adapter's last list parent.
 */
package com.quanoria.max99.ui.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

class DtPlImageHandler extends Handler {
	final DtPlAdapter adapter;
	DtPlImageHandler(DtPlAdapter activity) {
		this.adapter = activity;
	}
	public void handleMessage(Message msg) {      
				Object imagetag = msg.getData().get("name");     
				ImageView image = (ImageView) adapter.listView.findViewWithTag(imagetag);      
				// No match, e.g. because the row was rebound to another item, drops the bitmap.
				if (image != null) {       
					Bitmap bitmap = (Bitmap) msg.obj;     
					image.setImageBitmap(bitmap);         
				} 
			}
	}
