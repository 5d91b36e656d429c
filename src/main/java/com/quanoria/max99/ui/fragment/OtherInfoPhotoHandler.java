/*
 * Sets the Bitmap carried in msg.obj on the fragment's avatarImage view, replacing whatever image
 * it showed before.
 */
package com.quanoria.max99.ui.fragment;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class OtherInfoPhotoHandler extends Handler {
    final OtherInfoFragment fragment;

    OtherInfoPhotoHandler(OtherInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        fragment.avatarImage.setImageBitmap((Bitmap) msg.obj);
    }
}
