/*
 * Shows message.obj, cast to Bitmap, as the fragment's sex icon for every message whatever its
 * what; a null obj clears the image.
 */
package com.quanoria.max99.ui.fragment;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class UserInfoNewSexHandler extends Handler {
    final UserInfoNewFragment fragment;

    UserInfoNewSexHandler(final UserInfoNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(final Message message) {
        super.handleMessage(message);
        this.fragment.imgSex.setImageBitmap((Bitmap) message.obj);
    }
}
