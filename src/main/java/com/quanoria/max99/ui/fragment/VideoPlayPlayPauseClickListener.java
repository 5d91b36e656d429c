/*
 * Toggles a VideoPlayFragment between playing and paused and swaps the play button image to match.
 * When the video is not playing and has no duration, it is not resumed; instead message 0 is sent
 * to eventHandler to request a fresh load.
 */
package com.quanoria.max99.ui.fragment;

import android.view.View;

import com.quanoria.max99.R;

class VideoPlayPlayPauseClickListener implements View.OnClickListener {
  
  final VideoPlayFragment fragment;
  
  VideoPlayPlayPauseClickListener(VideoPlayFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void onClick(View v) {
    if (fragment.videoView.isPlaying()) {
      fragment.playButton
          .setImageResource(R.drawable.video_play_pause_selector);
      fragment.videoView.pause();
    } else {
      // A duration of 0 queues message 0 on eventHandler; any other duration calls resume() on the
      // loaded video.
      if (fragment.videoView.getDuration() == 0) {
        fragment.playButton
            .setImageResource(R.drawable.video_play_start_selector);
        fragment.eventHandler.sendEmptyMessage(0);
      } else {
        fragment.playButton
            .setImageResource(R.drawable.video_play_start_selector);
        fragment.videoView.resume();
      }
    }
  }
}
