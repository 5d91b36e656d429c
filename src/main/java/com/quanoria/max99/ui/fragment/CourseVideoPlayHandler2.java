package com.quanoria.max99.ui.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * Bound to the constructing thread's looper; its switch acts on no message.
 */
class CourseVideoPlayHandler2 extends Handler {
  
  final CourseVideoPlayFragment fragment;
  
  CourseVideoPlayHandler2(CourseVideoPlayFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void handleMessage(Message message) {
    switch (message.what) {
      
    }
  }
}
