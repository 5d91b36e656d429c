/*
 * Stops the news page's loading animation and then logs the stop. It reaches the activity through
 * the NewsWebViewHandler that posts it.
 */
package com.quanoria.max99.ui.activity;

import com.quanoria.max99.util.LogUtil;

class NewsAnimationStopRunnable implements Runnable {
  final NewsWebViewHandler handler;

  NewsAnimationStopRunnable(NewsWebViewHandler handler) {
  this.handler = handler;
  }

  @Override public void run() {
  handler.activity.loadingAnimation.stop();
  LogUtil.debug(">>> animation stop...");
  }
}
