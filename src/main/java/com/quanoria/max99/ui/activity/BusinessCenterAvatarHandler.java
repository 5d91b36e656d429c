/*
 * Shows a bitmap delivered by message on the business center's avatar view. msg.obj must be a
 * Bitmap or null, and msg.what is ignored.
 */
package com.quanoria.max99.ui.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class BusinessCenterAvatarHandler extends Handler {
    final BusinessCenterActivity activity;

    BusinessCenterAvatarHandler(BusinessCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Bitmap nonTransform = (Bitmap) msg.obj;
        activity.avatarView.setImageBitmap(nonTransform);
    }
}
