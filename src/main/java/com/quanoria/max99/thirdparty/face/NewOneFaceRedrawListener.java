/*
 * Asks a TextView to redraw each time update() is called, so that drawables inside its text get
 * painted again.
 */
package com.quanoria.max99.thirdparty.face;

import android.widget.TextView;

import com.quanoria.max99.ui.widget.DrawableUpdateCallback;

class NewOneFaceRedrawListener
  implements DrawableUpdateCallback
{
	NewOneFaceRedrawListener(FaceManager faceManager, TextView imgLl)
  {
    this.manager = faceManager;
    this.view = imgLl;
  }

  final FaceManager manager;
  final TextView view;
  @Override
  public void update() {
    // postInvalidate queues the redraw for the UI thread, so update() may be called from any
    // thread.
    this.view.postInvalidate();
  }
}
