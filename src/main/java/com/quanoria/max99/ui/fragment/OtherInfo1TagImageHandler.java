/*
 * Places the Bitmap in msg.obj into the ImageView inside gameContainer whose tag matches the
 * message's "name" data entry; when no view carries that tag, the bitmap is dropped.
 */
package com.quanoria.max99.ui.fragment;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

class OtherInfo1TagImageHandler extends Handler {
    final OtherInfo1Fragment fragment;

    OtherInfo1TagImageHandler(OtherInfo1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        View view = fragment.gameContainer.findViewWithTag(msg.getData().get("name"));
        if (view != null) {
            ImageView imageView = (ImageView) view;
            imageView.setImageBitmap((Bitmap) msg.obj);
        }
    }
}
