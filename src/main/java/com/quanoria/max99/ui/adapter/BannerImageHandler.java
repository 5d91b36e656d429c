package com.quanoria.max99.ui.adapter;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

/**
 * Runs on the looper of the thread that created it.
 */
class BannerImageHandler extends Handler{
    final CircleBannerImagePagerAdapter adapter;
    BannerImageHandler(CircleBannerImagePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        // Show the loaded bitmap on the image view tagged with the message's name
        ImageView iv = (ImageView) adapter.container.findViewWithTag(msg.getData().get("name"));
        // The tagged view may no longer be in the pager; then the bitmap is dropped.
        if (iv != null) {
            iv.setImageBitmap((Bitmap) msg.obj);
        }
    }
}
