/*
 * Handler that holds its owning VideoPlayActivity and receives messages on the Looper of the
 * thread that created it.
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.os.Message;

class VideoPlayHandler extends Handler {

    final VideoPlayActivity owner;

    VideoPlayHandler(VideoPlayActivity owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        int what = msg.what;
    }
}
