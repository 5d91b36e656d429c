/*
 * Puts a loaded bitmap from msg.obj on the ImageView inside fragment.dtLayout whose tag equals the
 * "name" value in the message data; when no view there carries that tag, the bitmap is discarded.
 */
package com.quanoria.max99.ui.fragment;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

class NewUserInfoImageHandler extends Handler {
    final NewUserInfoFragment fragment;

    NewUserInfoImageHandler(NewUserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        ImageView imageView = (ImageView) fragment.dtLayout.findViewWithTag(msg.getData().get("name"));
        if (imageView != null) {
            imageView.setImageBitmap((Bitmap) msg.obj);
        }
    }
}
