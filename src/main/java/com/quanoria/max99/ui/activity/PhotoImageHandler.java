/*
 * Sets a loaded Bitmap from msg.obj on the pager page whose view tag equals the "name" value in
 * the message data.
 */
package com.quanoria.max99.ui.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

class PhotoImageHandler extends Handler {
    private final PhotoActivity activity;

    PhotoImageHandler(PhotoActivity photoActivity) {
        this.activity = photoActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        ImageView view = (ImageView) activity.viewPager.findViewWithTag(msg.getData().get("name"));

        // findViewWithTag returns null when no attached page carries that tag, and then the bitmap
        // is dropped.
        if (view != null)
            view.setImageBitmap((Bitmap) msg.obj);
    }
}
