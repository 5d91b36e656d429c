/*
 * Puts the bitmap carried in msg.obj into the ImageView in the adapter's parent whose tag equals
 * the message's name value. If no view has that tag, the bitmap is dropped.
 */
package com.quanoria.max99.ui.adapter;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

class ImageHandler extends Handler{
    final OutWallAdapter adapter;

    ImageHandler(OutWallAdapter adapter) {
        this.adapter =adapter;
    }

    @Override
    public void handleMessage(Message msg) {
            ImageView itemimage = (ImageView) adapter.parent.findViewWithTag(msg.getData().get("name"));

        if (itemimage != null ) {

                itemimage.setImageBitmap((Bitmap) msg.obj);
        }
    }
}
