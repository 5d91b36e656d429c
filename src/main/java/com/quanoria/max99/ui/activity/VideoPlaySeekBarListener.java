/*
 * Links the video seek bar to playback. While the thumb is held, message 1 is removed from
 * progressHandler; on release, the video seeks to the bar's progress and message 1 is sent again.
 */
package com.quanoria.max99.ui.activity;

import android.widget.SeekBar;

class VideoPlaySeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final VideoPlayActivity owner;

    VideoPlaySeekBarListener(VideoPlayActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        // fromUser is not checked, so the time text updates for both user drags and progress set
        // by code.
        owner.setTimeText(owner.totalTimeView, progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Removing message 1 stops queued progress updates while the user holds the thumb.
        owner.progressHandler.removeMessages(1);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int progress = seekBar.getProgress();
        // The bar's progress is passed straight to seekTo, so the bar's range must use the same
        // units as videoView.seekTo.
        owner.videoView.seekTo(progress);
        owner.progressHandler.sendEmptyMessage(1);
    }
}
