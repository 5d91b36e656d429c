/*
 * Takes the Bitmap carried in msg.obj and places it in the fragment's backgroundImage view, so
 * whatever code sends this message decides which image appears there.
 */
package com.quanoria.max99.ui.fragment;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class OtherInfo1AvatarHandler extends Handler {
    final OtherInfo1Fragment fragment;

    OtherInfo1AvatarHandler(OtherInfo1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        fragment.backgroundImage.setImageBitmap((Bitmap) msg.obj);
    }
}
