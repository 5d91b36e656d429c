/*
 * Shows message.obj, cast to Bitmap, as the fragment's VIP icon for every message whatever its
 * what; a null obj clears the image.
 */
package com.quanoria.max99.ui.fragment;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class UserInfoNewVipHandler extends Handler {
    final UserInfoNewFragment fragment;

    UserInfoNewVipHandler(final UserInfoNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(final Message message) {
        super.handleMessage(message);
        this.fragment.imgVip.setImageBitmap((Bitmap) message.obj);
    }
}
