/*
 * Message handler tied to a CourseVideoPlayFragment; its switch on message.what has no cases, so
 * any message it receives produces no effect.
 */
package com.quanoria.max99.ui.fragment;

import android.os.Handler;
import android.os.Message;

class CourseVideoControlHandler extends Handler {
  
  final CourseVideoPlayFragment fragment;
  
  CourseVideoControlHandler(CourseVideoPlayFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void handleMessage(Message message) {
    switch (message.what) {
      
    }
  }
}
