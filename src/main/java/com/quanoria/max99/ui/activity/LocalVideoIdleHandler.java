/*
 * Receives messages on the looper of the thread that creates it; its switch has no cases, so every
 * message is ignored.
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.os.Message;

class LocalVideoIdleHandler extends Handler
{
    final VideoPlayLocalActivity activity;

    LocalVideoIdleHandler(VideoPlayLocalActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what) {
        }
    }
}
