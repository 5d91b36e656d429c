/*
 * Handler that shows the Bitmap carried in message.obj in the ordering screen's avatar view,
 * whatever the message code.
 */
package com.quanoria.max99.ui.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class OrderingImageHandler extends Handler {
    final OrderingActivity activity;

    OrderingImageHandler(OrderingActivity orderingactivity) {
        activity = orderingactivity;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        activity.avatarView.setImageBitmap((Bitmap) message.obj);
    }
}
