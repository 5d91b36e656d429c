/*
 * Runs on the looper passed in and, on message 0, starts the local activity's video. It waits
 * until the shared player state is idle, loads videoUrl, restores any saved position and marks the
 * player as preparing. The wait ends only after another thread sets playerState to idle and calls
 * notify on the activity's lock object.
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 本地视频播放事件处理器
 */
class LocalVideoPrepareHandler extends Handler
{
    final VideoPlayLocalActivity activity;

    public LocalVideoPrepareHandler(VideoPlayLocalActivity activity, Looper looper)
    {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {

            case 0:
                // Unless the player is idle, this looper thread blocks on the lock until it is set
                // idle and notified; an interrupt just skips the wait and carries on.
                if (activity.playerState != VideoPlayLocalActivity.PlayerState.PLAYER_IDLE) {
                    synchronized (activity.lock) {
                        try {
                            while (activity.playerState != VideoPlayLocalActivity.PlayerState.PLAYER_IDLE) {
                                activity.lock.wait();
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }

                activity.videoView.setVideoPath(activity.videoUrl);

                // The saved position is cleared after the seek so that a later start begins from
                // zero, e.g. a saved 42000 is sought once and then reset to 0.
                if (activity.savedPosition > 0) {
                    activity.videoView.seekTo(activity.savedPosition);
                    activity.savedPosition = 0;
                }
                activity.videoView.showCacheInfo(true);
                activity.videoView.start();
                activity.playerState = VideoPlayLocalActivity.PlayerState.PLAYER_PREPARING;
                break;
        }
    }
}
