/*
 * Reacts to the news WebView finishing loading. It posts a NewsAnimationStopRunnable onto
 * loadingImage to stop the animation and hides the loading layout.
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.quanoria.max99.R;
import com.quanoria.max99.util.LogUtil;

class NewsWebViewHandler extends Handler {
  final NewsInfoActivity activity;

  NewsWebViewHandler(NewsInfoActivity activity) {
  this.activity = activity;
  }

  @Override public void handleMessage(Message msg) {
  LogUtil.debug("webview loaded...");
  activity.loadingImage.post(new NewsAnimationStopRunnable(this));

  // findViewById returns null when the loading layout is absent, so it is checked before hiding.
  if (activity.findViewById(R.id.layout_loading_animation) != null) {
      activity.findViewById(R.id.layout_loading_animation).setVisibility(View.GONE);
  }
  super.handleMessage(msg);
  }
}
