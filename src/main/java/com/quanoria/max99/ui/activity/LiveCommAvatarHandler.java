/*
 * Puts the Bitmap in msg.obj into the view inside the adapter's saved parent whose tag equals the
 * message's "name" data. If no child carries that tag, the bitmap is dropped.
 */
package com.quanoria.max99.ui.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

class LiveCommAvatarHandler extends Handler {

	private final LiveCommAdapter adapter;
	
	LiveCommAvatarHandler(LiveCommAdapter adapter) {
		this.adapter = adapter;
	}
	
    public void handleMessage(Message msg) {
    	ImageView view = (ImageView) adapter.parent.findViewWithTag(msg.getData().get("name"));
        if (view != null) {
        	view.setImageBitmap((Bitmap) msg.obj);
        }
    }
    
}
