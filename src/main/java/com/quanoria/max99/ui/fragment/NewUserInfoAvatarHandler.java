/*
 * Sets msg.obj, cast to Bitmap, as NewUserInfoFragment's avatar image for every message it
 * receives, whatever its what value.
 */
package com.quanoria.max99.ui.fragment;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class NewUserInfoAvatarHandler extends Handler {
    final NewUserInfoFragment fragment;

    NewUserInfoAvatarHandler(NewUserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        fragment.avatarView.setImageBitmap((Bitmap) msg.obj);
    }
}
