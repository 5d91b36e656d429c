/*
 * Handler that puts the Bitmap carried in a message's obj onto the given zoomable image view for
 * every message code; a Handler delivers on the thread of the Looper it was built on, so a worker
 * can send a decoded image and the view is set on that thread.
 */
package com.quanoria.max99.ui.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.quanoria.max99.ui.widget.ZoomDoubleTapImageView;

class AlbumPreviewImageHandler extends Handler {
  final AlbumPreviewActivity activity;
  final ZoomDoubleTapImageView imageView;

  AlbumPreviewImageHandler(AlbumPreviewActivity activity, ZoomDoubleTapImageView paramZoomDoubleTapImageView) {
    this.activity = activity;
    this.imageView = paramZoomDoubleTapImageView;
  }
  @Override
  public void handleMessage(Message paramMessage) {
    super.handleMessage(paramMessage);
    this.imageView.setImageBitmap((Bitmap)paramMessage.obj);
  }
}
