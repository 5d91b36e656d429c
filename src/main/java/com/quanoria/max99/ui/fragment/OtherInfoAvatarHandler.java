/*
 * Sets the Bitmap carried in msg.obj on the fragment's identityImage view; whoever sends this
 * message decides what that view shows.
 */
package com.quanoria.max99.ui.fragment;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class OtherInfoAvatarHandler extends Handler {
    final OtherInfoFragment fragment;

    OtherInfoAvatarHandler(OtherInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        fragment.identityImage.setImageBitmap((Bitmap) msg.obj);
    }
}
