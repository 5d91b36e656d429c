/*
 * Places the Bitmap from msg.obj into the ImageView inside dtContainer whose tag equals the "name"
 * entry of the message data, so one handler serves many images.
 */
package com.quanoria.max99.ui.fragment;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

class OtherInfo1ImageHandler extends Handler {
    final OtherInfo1Fragment fragment;

    OtherInfo1ImageHandler(OtherInfo1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        View view = fragment.dtContainer.findViewWithTag(msg.getData().get("name"));
        // With no view carrying that tag, the bitmap is dropped.
        if (view != null) {
            ImageView imageView = (ImageView) view;
            imageView.setImageBitmap((Bitmap) msg.obj);
        }
    }
}
