/*
 * Click listener that hands every click on its view to the fragment's checkNetworkAndPlay, where
 * the network check and the start of play happen.
 */
package com.quanoria.max99.ui.fragment;

import android.view.View;

class CourseVideoPlayClickListener implements View.OnClickListener {
  
  final CourseVideoPlayFragment fragment;
  
  CourseVideoPlayClickListener(CourseVideoPlayFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void onClick(View v) {
    fragment.checkNetworkAndPlay();
  }
}
