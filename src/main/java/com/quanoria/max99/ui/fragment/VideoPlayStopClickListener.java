/*
 * On a stop click, playback ends and message 100 is sent to the fragment's playbackHandler.
 */
package com.quanoria.max99.ui.fragment;

import android.view.View;

class VideoPlayStopClickListener implements View.OnClickListener {
  
  final VideoPlayFragment fragment;
  
  VideoPlayStopClickListener(VideoPlayFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void onClick(View v) {
    fragment.videoView.stopPlayback();
    fragment.playbackHandler.sendEmptyMessage(100);
  }
}
