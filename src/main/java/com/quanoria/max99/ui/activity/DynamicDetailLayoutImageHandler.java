/*
 * Places loaded bitmaps into the detail page's imageLayout, finding the target ImageView by the
 * tag that equals the message's "name" value. When no view there carries that tag, the bitmap is
 * discarded.
 */
package com.quanoria.max99.ui.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

class DynamicDetailLayoutImageHandler extends Handler {
	final DynamicDetailActivity activity;
	DynamicDetailLayoutImageHandler(DynamicDetailActivity activity) {
		this.activity = activity;
	}
	public void handleMessage(Message msg) {      
				Object imagetag = msg.getData().get("name");     
				ImageView image = (ImageView) activity.imageLayout.findViewWithTag(imagetag);      
				if (image != null) {       
					Bitmap bitmap = (Bitmap) msg.obj;     
					image.setImageBitmap(bitmap);         
				} 
			}
	}
