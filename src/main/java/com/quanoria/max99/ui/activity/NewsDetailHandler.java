/*
 * Turns a news detail reply into NewsInfoActivity's newsItem and then renders it through
 * loadContent.
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.quanoria.max99.http.api.NewsApi;

class NewsDetailHandler extends Handler {
  final NewsInfoActivity activity;

  NewsDetailHandler(NewsInfoActivity activity) {
  this.activity = activity;
  }

  @Override public void handleMessage(Message msg) {
  switch (msg.what) {
      // Only what 2 with a non-null payload is handled. Other codes and empty replies leave the
      // page unrendered.
      case 2:
          if (null != msg.obj) {
              activity.newsItem = NewsApi.GetDetailInfo(activity.activity, msg);
              activity.loadContent();
          }
          break;
      default:
          break;
  }
  }
}
