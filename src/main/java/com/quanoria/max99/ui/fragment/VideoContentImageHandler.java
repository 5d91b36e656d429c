/*
 * Delivers loaded bitmaps to the video grid: the "name" value from the message's Bundle is used as
 * a view tag and looked up in the adapter's container.
 */
package com.quanoria.max99.ui.fragment;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

class VideoContentImageHandler extends Handler {
    final VideoContentAdapter adapter;

    VideoContentImageHandler(final VideoContentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(final Message message) {
        final ImageView imageView = (ImageView) this.adapter.container.findViewWithTag(message.getData().get("name"));
        // No match means the row has scrolled away or been rebound to another item, so the bitmap
        // is dropped.
        if (imageView != null) {
            imageView.setImageBitmap((Bitmap) message.obj);
        }
    }
}
