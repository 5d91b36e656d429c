/*
 * Delivers bitmaps loaded for ImageListAdapter to the view in the adapter's parent tagged with the
 * message's "name". The bitmap is dropped when that view has since been rebound to another tag.
 */
package com.quanoria.max99.ui.adapter;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

class ImageLoadHandler extends Handler {
    final ImageListAdapter owner;

    ImageLoadHandler(ImageListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message message) {
        ImageView view = (ImageView)this.owner.parentView.findViewWithTag(message.getData().get("name"));
        if(view != null) {
            view.setImageBitmap((Bitmap)message.obj);
        }

    }
}
