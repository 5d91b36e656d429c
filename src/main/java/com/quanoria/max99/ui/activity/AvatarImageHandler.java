/*
 * Sets the order screen's avatarView to the Bitmap in each message's obj, whatever its what code;
 * a null obj clears the image.
 */
package com.quanoria.max99.ui.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class AvatarImageHandler extends Handler {
    final OrderAnchorInfoActivity activity;

    AvatarImageHandler(OrderAnchorInfoActivity a) {
        this.activity = a;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        this.activity.avatarView.setImageBitmap((Bitmap) msg.obj);
    }
}
