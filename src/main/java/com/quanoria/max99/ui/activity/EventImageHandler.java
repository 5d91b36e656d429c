/*
 * Stores the Bitmap from msg.obj as EventDetailActivity.thumbnail, whatever the message's what
 * code. A null obj clears the thumbnail.
 */
package com.quanoria.max99.ui.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class EventImageHandler extends Handler {
  final EventDetailActivity activity;

  EventImageHandler(EventDetailActivity eventDetailActivity) {
    this.activity = eventDetailActivity;
  }

  @Override
  public void handleMessage(Message msg) {
    super.handleMessage(msg);
    activity.thumbnail = (Bitmap) msg.obj;
  }
}
