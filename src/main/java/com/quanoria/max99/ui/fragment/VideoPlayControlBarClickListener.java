/*
 * Each click flips the VideoPlayFragment control bar, passing the inverse of controlBarVisible to
 * updateControlBar.
 */
package com.quanoria.max99.ui.fragment;

import android.view.View;

class VideoPlayControlBarClickListener implements View.OnClickListener {
  final VideoPlayFragment fragment;
  
  VideoPlayControlBarClickListener(VideoPlayFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void onClick(View view) {
    fragment.updateControlBar(!fragment.controlBarVisible);
  }
}
