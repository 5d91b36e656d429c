/*
 * Puts loaded bitmaps into the thumbnail whose tag equals the message's "name" entry, searching
 * the adapter's last parent.
 */
package com.quanoria.max99.ui.adapter;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

class RoundImageListHandler extends Handler {
    final RoundImageListAdapter adapter;

    RoundImageListHandler(RoundImageListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {

        ImageView imageView = (ImageView) adapter.parent.findViewWithTag(msg.getData().get("name"));
        // No view with that tag, e.g. a cell since rebound to another image, means the bitmap is
        // dropped.
        if (imageView != null) {
            imageView.setImageBitmap((Bitmap) msg.obj);
        }
    }

}
