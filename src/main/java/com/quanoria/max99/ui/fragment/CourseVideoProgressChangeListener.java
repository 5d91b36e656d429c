/*
 * Keeps the course video's time label and playback position in step with its SeekBar as the user
 * drags it.
 */
package com.quanoria.max99.ui.fragment;

import android.widget.SeekBar;

class CourseVideoProgressChangeListener implements SeekBar.OnSeekBarChangeListener {
  
  final CourseVideoPlayFragment fragment;
  
  CourseVideoProgressChangeListener(CourseVideoPlayFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    fragment.showTime(fragment.currentTimeView, progress);
  }
  
  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {
    // Pending message 1 is removed from progressHandler while the user drags; it is sent again
    // only after the drag ends and the video has sought to the chosen position.
    fragment.progressHandler.removeMessages(1);
  }
  
  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
    int progress = seekBar.getProgress();
    fragment.videoView.seekTo(progress);
    fragment.progressHandler.sendEmptyMessage(1);
  }
}
