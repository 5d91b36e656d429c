/*
 * Toggles a CourseVideoPlayFragment between playing and paused, switching the play button image to
 * match the new state. When the video is not playing and reports no duration, nothing is resumed;
 * instead message 0 is sent to playHandler to begin a fresh load.
 */
package com.quanoria.max99.ui.fragment;

import android.view.View;

import com.quanoria.max99.R;

class CourseVideoPlayPauseClickListener implements View.OnClickListener {
  
  final CourseVideoPlayFragment fragment;
  
  CourseVideoPlayPauseClickListener(CourseVideoPlayFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void onClick(View v) {
    if (fragment.videoView.isPlaying()) {
      fragment.playButton.setImageResource(R.drawable.video_play_pause_selector);
      fragment.videoView.pause();
    } else {
      // A duration of 0 sends message 0 to playHandler; any other duration resumes the existing
      // video in place.
      if (fragment.videoView.getDuration() == 0) {
        fragment.playButton.setImageResource(R.drawable.video_play_start_selector);
        fragment.playHandler.sendEmptyMessage(0);
      } else {
        fragment.playButton.setImageResource(R.drawable.video_play_start_selector);
        fragment.videoView.resume();
      }
    }
  }
}
