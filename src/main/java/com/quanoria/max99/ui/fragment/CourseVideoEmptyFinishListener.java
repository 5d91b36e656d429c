/*
 * FinishClickListener for a CourseVideoPlayFragment whose onFinishClick has an empty body, so a
 * finish click routed here leaves the fragment untouched.
 */
package com.quanoria.max99.ui.fragment;

import com.quanoria.max99.util.FinishClickListener;

class CourseVideoEmptyFinishListener implements FinishClickListener {
  
  final CourseVideoPlayFragment fragment;
  
  CourseVideoEmptyFinishListener(CourseVideoPlayFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void onFinishClick() {
    
  }
}
