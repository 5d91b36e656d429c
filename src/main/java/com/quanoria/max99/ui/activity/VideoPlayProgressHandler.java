/*
 * Updates the video player's controls on the thread that creates it. Message 100 restores the play
 * button image and rewinds to 0, and message 1 refreshes the time labels and the seek bar.
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.quanoria.max99.R;

/**
 * 播放进度处理器
 */
class VideoPlayProgressHandler extends Handler
{
    final VideoPlayActivity activity;

    VideoPlayProgressHandler(VideoPlayActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
        case 100:
            activity.playButton.setImageResource(R.drawable.play_btn_style);
            activity.videoView.seekTo(0.0);
            break;

        case 1:
            int position = activity.videoView.getCurrentPosition();
            int total = activity.videoView.getDuration();

            activity.setTimeText(activity.totalTimeView, position);
            activity.setTimeText(activity.currentTimeView, total);
            activity.seekBar.setMax(total);
            activity.seekBar.setProgress(position);

            // Posting message 1 again 200 ms later turns this into a polling loop that runs until
            // message 1 is removed from progressHandler.
            activity.progressHandler.sendEmptyMessageDelayed(1, 200);
            break;

        }
    }
}
