/*
 * Delivers a loaded thumbnail to its row. It finds the ImageView tagged with the message's "name"
 * data in the adapter's last parent, and skips the message if no view matches.
 */
package com.quanoria.max99.ui.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

class NewsThumbHandler extends Handler {
  final NewsListAdapter adapter;

  NewsThumbHandler(NewsListAdapter adapter) {
  this.adapter = adapter;
  }

  @Override public void handleMessage(Message msg) {
  ImageView iv = (ImageView) adapter.parent.findViewWithTag(msg.getData().get("name"));
  if (iv != null) {
      iv.setImageBitmap((Bitmap) msg.obj);
  }
  }
}
