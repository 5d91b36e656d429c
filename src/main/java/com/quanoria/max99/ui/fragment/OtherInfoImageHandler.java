/*
 * Places the Bitmap from msg.obj in the ImageView within dtLayout whose tag equals the message's
 * "name" data entry, so one handler serves many images; an unmatched tag drops the bitmap.
 */
package com.quanoria.max99.ui.fragment;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

class OtherInfoImageHandler extends Handler {
    final OtherInfoFragment fragment;

    OtherInfoImageHandler(OtherInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        View view = fragment.dtLayout.findViewWithTag(msg.getData().get("name"));
        if (view != null) {
            ImageView imageView = (ImageView) view;
            imageView.setImageBitmap((Bitmap) msg.obj);
        }
    }
}
