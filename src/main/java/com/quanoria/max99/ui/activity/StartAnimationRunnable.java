/*
 * Starts the given AnimationDrawable when run. Because it is a Runnable, the start can be posted
 * and deferred, and it holds the EventDetailActivity reference as well.
 */
package com.quanoria.max99.ui.activity;

import android.graphics.drawable.AnimationDrawable;

class StartAnimationRunnable implements Runnable {
  final EventDetailActivity activity;
  final AnimationDrawable drawable;

  StartAnimationRunnable(EventDetailActivity eventDetailActivity, AnimationDrawable drawable) {
    this.activity = eventDetailActivity;
    this.drawable = drawable;
  }

  @Override
  public void run() {
    this.drawable.start();
  }
}
