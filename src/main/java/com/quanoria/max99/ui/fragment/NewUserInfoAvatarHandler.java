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
        // Every message is treated as the rank bitmap (the fragment shows it in sexImage)
        // regardless of what; a null obj clears the image.
        fragment.sexImage.setImageBitmap((Bitmap) msg.obj);
    }
}
