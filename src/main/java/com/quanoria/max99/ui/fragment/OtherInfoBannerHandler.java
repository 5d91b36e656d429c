/*
 * Sets the Bitmap carried in msg.obj on the fragment's sexImage view; a null obj clears the image.
 */
package com.quanoria.max99.ui.fragment;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class OtherInfoBannerHandler extends Handler {
    final OtherInfoFragment fragment;

    OtherInfoBannerHandler(OtherInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        fragment.sexImage.setImageBitmap((Bitmap) msg.obj);
    }
}
