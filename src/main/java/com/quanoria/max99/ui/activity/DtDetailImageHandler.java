/*
 * Puts a loaded bitmap into the header image view whose tag equals the "name" value in the
 * message's data bundle.
 */
package com.quanoria.max99.ui.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

class DtDetailImageHandler extends Handler {
  final DtDetailActivity activity;

  DtDetailImageHandler(DtDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void handleMessage(Message msg) {
        Object tag = msg.getData()
                .get("name");
        ImageView imageView = (ImageView) activity.headerLayout
                .findViewWithTag(tag);
        // If no view in headerLayout carries that tag, the bitmap is dropped instead of causing a
        // null dereference.
        if (imageView != null) {
            imageView.setImageBitmap((Bitmap) msg.obj);
        }
    }
}
