/*
 * Runnable that hides the CourseVideoPlayFragment control bar by calling updateControlBar(false)
 * each time it runs.
 */
package com.quanoria.max99.ui.fragment;

class CourseVideoHideControlBarTask implements Runnable {
  
  final CourseVideoPlayFragment fragment;
  
  CourseVideoHideControlBarTask(CourseVideoPlayFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void run() {
    fragment.updateControlBar(false);
  }
}
