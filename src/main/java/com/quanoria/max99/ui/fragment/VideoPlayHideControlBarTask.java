/*
 * Runnable that hides the VideoPlayFragment control bar with updateControlBar(false) each time it
 * runs.
 */
package com.quanoria.max99.ui.fragment;

class VideoPlayHideControlBarTask implements Runnable {
  
  final VideoPlayFragment fragment;
  
  VideoPlayHideControlBarTask(VideoPlayFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void run() {
    fragment.updateControlBar(false);
  }
}
