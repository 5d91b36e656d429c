/*
 * Ties the local player's seek bar to playback: the time label follows the thumb, and the periodic
 * refresh through message 1 pauses while the user drags and resumes after the seek.
 */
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
        // Runs for both user drags and programmatic progress updates, since fromUser is not
        // checked.
        activity.showTime(activity.recordTimeView, progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {
        // stop progress update
        activity.playerHandler.removeMessages(1);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {
        int progress = seekBar.getProgress();
        activity.videoView.seekTo(progress);
        // restart progress update
        activity.playerHandler.sendEmptyMessage(1);
    }
}
