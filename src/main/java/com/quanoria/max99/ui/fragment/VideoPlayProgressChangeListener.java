/*
 * Links the VideoPlayFragment seek bar to playback. While the bar moves, its value is shown in
 * totalTimeView. The progress loop on playbackHandler is paused during a drag, then the video
 * seeks to the released position and the loop resumes.
 */
package com.quanoria.max99.ui.fragment;

import android.widget.SeekBar;

class VideoPlayProgressChangeListener implements
    android.widget.SeekBar.OnSeekBarChangeListener {
  
  final VideoPlayFragment fragment;
  
  VideoPlayProgressChangeListener(VideoPlayFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void onProgressChanged(SeekBar seekBar, int progress,
      boolean fromUser) {
    fragment.formatTime(fragment.totalTimeView, progress);
  }
  
  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {
    // Removing message 1 pauses the periodic progress updates on playbackHandler until the drag
    // ends and onStopTrackingTouch sends it again.
    fragment.playbackHandler.removeMessages(1);
  }
  
  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
    int progress = seekBar.getProgress();
    fragment.videoView.seekTo(progress);
    fragment.playbackHandler.sendEmptyMessage(1);
  }
}
