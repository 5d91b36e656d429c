/*
 * Sets loaded bitmaps on the more-videos grid. It looks up the ImageView in the adapter's parent
 * whose tag equals the reply's "name" entry, and does nothing when no cell carries that tag.
 */
package com.quanoria.max99.ui.fragment;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

class VideoMoreImageHandler extends Handler {
  
  final VideoMoreAdapter adapter;
  
  VideoMoreImageHandler(VideoMoreAdapter adapter) {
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
