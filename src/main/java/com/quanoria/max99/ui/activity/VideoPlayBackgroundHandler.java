/*
 * Takes the Bitmap from a message's obj, keeps it in the owner's thumbBitmap field and sets it as
 * the videoView background.
 */
package com.quanoria.max99.ui.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;

class VideoPlayBackgroundHandler extends Handler {

    final VideoPlayActivity owner;

    VideoPlayBackgroundHandler(VideoPlayActivity owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        owner.thumbBitmap = (Bitmap) msg.obj;
        owner.videoView.setBackground(new BitmapDrawable(owner.thumbBitmap));
    }
}
