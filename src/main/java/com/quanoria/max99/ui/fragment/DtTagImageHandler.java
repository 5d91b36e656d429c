/*
 * Sets bitmaps loaded for the tag grid on the ImageView inside the adapter's parent whose view tag
 * equals the reply's "name" entry. If no view carries that tag, the bitmap is dropped.
 */
package com.quanoria.max99.ui.fragment;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

class DtTagImageHandler extends Handler {
  
  final DtTagAdapter adapter;
  
  DtTagImageHandler(DtTagAdapter adapter) {
    this.adapter = adapter;
  }
  
  @Override
  public void handleMessage(Message msg) {
    ImageView imageView = (ImageView) adapter.parent.findViewWithTag(msg.getData().get("name"));
    if (imageView != null) {
      imageView.setImageBitmap((Bitmap) msg.obj);
    }
  }
}
