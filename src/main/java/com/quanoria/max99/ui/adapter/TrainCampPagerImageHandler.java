/*
 * Puts a loaded bitmap into the banner image whose tag equals the message's "name" entry,
 * searching the pager adapter's container; if no view carries that tag, the bitmap is dropped.
 */
package com.quanoria.max99.ui.adapter;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

class TrainCampPagerImageHandler extends Handler {

    final TrainCampPagerAdapter adapter;

    TrainCampPagerImageHandler(TrainCampPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {

        ImageView imageView = (ImageView) adapter.container.findViewWithTag(msg
                .getData().get("name"));

        if (imageView != null) {
            imageView.setImageBitmap((Bitmap) msg.obj);
        }
    }
}
