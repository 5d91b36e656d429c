/*
 * Shows a bitmap delivered by message on the business center's identity view. msg.obj must be a
 * Bitmap or null, and msg.what is ignored.
 */
package com.quanoria.max99.ui.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class BusinessCenterTitleHandler extends Handler {
    final BusinessCenterActivity activity;

    BusinessCenterTitleHandler(BusinessCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Bitmap nonTransform = (Bitmap) msg.obj;
        activity.identityView.setImageBitmap(nonTransform);
    }
}
