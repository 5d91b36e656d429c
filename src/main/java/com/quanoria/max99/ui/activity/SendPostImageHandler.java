/*
 * Sets the Bitmap carried in msg.obj onto SendPostActivity's img_user view, whatever the message
 * code.
 */
package com.quanoria.max99.ui.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class SendPostImageHandler extends Handler {

    private final SendPostActivity activity;

    SendPostImageHandler(SendPostActivity sendPostActivity) {
        this.activity = sendPostActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Bitmap bitmap = (Bitmap) msg.obj;
        activity.img_user.setImageBitmap(bitmap);
    }

}
