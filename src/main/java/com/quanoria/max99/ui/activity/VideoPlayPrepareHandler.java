package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 播放事件处理器
 */
class VideoPlayPrepareHandler extends Handler
{
    final VideoPlayActivity activity;

    public VideoPlayPrepareHandler(VideoPlayActivity activity, Looper looper)
    {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
        case 0:
            // Unless the player is idle, this worker thread blocks on the lock until another
            // thread sets it idle and notifies it; an interrupt just skips the wait.
            if (activity.playerState != VideoPlayState.PLAYER_IDLE) {
                synchronized (activity.lock) {
                    try {
                        while (activity.playerState != VideoPlayState.PLAYER_IDLE) {
                            activity.lock.wait();
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }

            activity.videoView.setVideoPath(activity.m3u8Url);

            // A saved position is applied once, then cleared so it is not applied again.
            if (activity.savedPosition > 0) {
                activity.videoView.seekTo(activity.savedPosition);
                activity.savedPosition = 0;
            }
            activity.videoView.showCacheInfo(true);
            activity.videoView.start();
            activity.playerState = VideoPlayState.PLAYER_PREPARING;
            break;
        }
    }
}
