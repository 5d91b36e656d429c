package com.quanoria.max99.ui.adapter;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

/**
 * Puts the bitmap in msg.obj on the ImageView in adapter.parentView whose tag equals the "name"
 * bundle value. If no view matches, the message is ignored.
 */
class OldAdHandler extends Handler {

    final OldAdImagePagerAdapter adapter;

    OldAdHandler(OldAdImagePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        final Object tag = msg.getData().get("name");
        ImageView image = (ImageView) adapter.parentView.findViewWithTag(tag);
        if (image != null) {
            image.setImageBitmap((Bitmap) msg.obj);
        }
    }
}
