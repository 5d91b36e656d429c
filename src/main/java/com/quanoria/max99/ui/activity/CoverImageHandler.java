/*
 * Receives a Bitmap in a message's obj and shows it in the owning AddTagForPostActivity's
 * avatarView, whatever the message's what code is.
 */
package com.quanoria.max99.ui.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class CoverImageHandler extends Handler {

    final AddTagForPostActivity owner;

    CoverImageHandler(AddTagForPostActivity owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        owner.avatarView.setImageBitmap((Bitmap) msg.obj);
    }
}
