/*
 * FinishClickListener that calls startPlayback on its CourseVideoPlayFragment each time the finish
 * click fires, so playback begins again.
 */
package com.quanoria.max99.ui.fragment;

import com.quanoria.max99.util.FinishClickListener;

class CourseVideoFinishClickListener implements FinishClickListener {
  
  final CourseVideoPlayFragment fragment;
  
  CourseVideoFinishClickListener(CourseVideoPlayFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void onFinishClick() {
    fragment.startPlayback();
  }
}
