/*
 * Stores the Bitmap carried in msg.obj as NewsInfoActivity's thumbBitmap, treating every message
 * this way whatever its what code.
 */
package com.quanoria.max99.ui.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class NewsBitmapHandler extends Handler {
  final NewsInfoActivity activity;

  NewsBitmapHandler(NewsInfoActivity activity) {
  this.activity = activity;
  }

  @Override public void handleMessage(Message msg) {
  super.handleMessage(msg);
  activity.thumbBitmap = (Bitmap) msg.obj;
  }
}
