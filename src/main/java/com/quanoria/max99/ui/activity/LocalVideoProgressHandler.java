/*
 * Updates the local player's controls on the thread that creates it. Message 100 restores the play
 * icon and rewinds to 0, and message 1 refreshes the time labels and the progress bar.
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.quanoria.max99.R;

/**
 * 播放进度处理器
 */
class LocalVideoProgressHandler extends Handler
{
    final VideoPlayLocalActivity activity;

    LocalVideoProgressHandler(VideoPlayLocalActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 100:
                activity.playButton.setImageResource(R.drawable.ic_media_play);
                activity.videoView.seekTo(0.0);
                break;

            case 1:
                int position = activity.videoView.getCurrentPosition();
                int total = activity.videoView.getDuration();

                activity.showTime(activity.recordTimeView, position);
                activity.showTime(activity.totalTimeView, total);
                activity.progressBar.setMax(total);
                activity.progressBar.setProgress(position);

                // Reposting message 1 after 200 ms keeps the refresh running about five times a
                // second until message 1 is removed from playerHandler.
                activity.playerHandler.sendEmptyMessageDelayed(1, 200);
                break;

        }
    }
}
