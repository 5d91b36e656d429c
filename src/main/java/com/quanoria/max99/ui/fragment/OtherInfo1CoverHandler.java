package com.quanoria.max99.ui.fragment;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class OtherInfo1CoverHandler extends Handler {
    final OtherInfo1Fragment fragment;

    OtherInfo1CoverHandler(OtherInfo1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Puts the bitmap from msg.obj into sexImage, where the fragment shows the rank icon.
        fragment.sexImage.setImageBitmap((Bitmap) msg.obj);
    }
}
