/*
 * Starts NewsInfoActivity's loading animation when run, logging just before it starts.
 */
package com.quanoria.max99.ui.activity;

import com.quanoria.max99.util.LogUtil;

class NewsAnimationStartRunnable implements Runnable {
  final NewsInfoActivity activity;

  NewsAnimationStartRunnable(NewsInfoActivity activity) {
  this.activity = activity;
  }

  @Override public void run() {
  LogUtil.debug("<<< animation start...");
  activity.loadingAnimation.start();
  }
}
