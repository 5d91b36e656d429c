/*
 * Shows the Bitmap carried in a message's obj in the owning UserAccountActivity's identityImage
 * view, whatever the message's what code is.
 */
package com.quanoria.max99.ui.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class UserAccountAvatarHandler extends Handler {

    final UserAccountActivity owner;

    UserAccountAvatarHandler(UserAccountActivity owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        owner.identityImage.setImageBitmap((Bitmap) msg.obj);
    }
}
