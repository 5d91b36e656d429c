/*
 * Handler tied to a VideoPlayFragment whose switch on message.what has no cases, so messages sent
 * to it produce no effect.
 */
package com.quanoria.max99.ui.fragment;

import android.os.Handler;
import android.os.Message;

class VideoPlayHandler extends Handler {
  
  final VideoPlayFragment fragment;
  
  VideoPlayHandler(VideoPlayFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void handleMessage(Message message) {
    switch (message.what) {
    }
  }
}
