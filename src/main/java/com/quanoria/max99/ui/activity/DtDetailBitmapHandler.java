/*
 * Stores the bitmap carried in msg.obj as the activity's shareBitmap, which DtShareClickListener
 * later passes to ShareDialog.
 */
package com.quanoria.max99.ui.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class DtDetailBitmapHandler extends Handler {
  final DtDetailActivity activity;

  DtDetailBitmapHandler(DtDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void handleMessage(Message msg) {
    super.handleMessage(msg);
    activity.shareBitmap = (Bitmap) msg.obj;
  }
}
