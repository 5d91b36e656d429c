package com.quanoria.max99.ui.activity;

import android.widget.SeekBar;

class LocalVideoSeekListener implements SeekBar.OnSeekBarChangeListener
{
    final VideoPlayLocalActivity activity;

    LocalVideoSeekListener(VideoPlayLocalActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        // While the bar is dragged, a time label follows its progress.
        activity.setTimeText(activity.totalTimeView, progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {
        // stop progress update
        activity.progressHandler.removeMessages(1);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {
        int progress = seekBar.getProgress();
        // Progress is in player position units, because the progress handler sets the bar's max to
        // the duration.
        activity.videoView.seekTo(progress);
        // restart progress update
        activity.progressHandler.sendEmptyMessage(1);
    }
}
