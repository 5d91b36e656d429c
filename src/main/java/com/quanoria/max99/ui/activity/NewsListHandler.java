/*
 * Applies server replies to NewsListActivity. It stops the pull-to-refresh spinner, parses the
 * page into NewItem entries, sets whether more pages can be pulled, and refreshes the adapter.
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.quanoria.max99.http.api.NewsApi;
import com.quanoria.max99.ui.model.MainInfo;
import com.quanoria.max99.ui.model.NewItem;

class NewsListHandler extends Handler {
  final NewsListActivity activity;

  NewsListHandler(NewsListActivity activity) {
  this.activity = activity;
  }

  @Override public void handleMessage(Message msg) {
  switch (msg.what) {
      // what 0 only stops the spinner and leaves the data unchanged.
      case 0:
          activity.listView.onRefreshComplete();
          break;
      case 2:
          activity.listView.onRefreshComplete();
          if (null != msg.obj) {
              MainInfo info = NewsApi.getInfo(activity.activity, (String) msg.obj, NewItem.class);
              if (null != info) {
                  // isfinal "0" enables pulling from both ends so more pages can load. Otherwise
                  // only pull-to-refresh remains.
                  if (info.getIsfinal().equals("0")) {
                      activity.listView.setMode(PullToRefreshBase.Mode.BOTH);
                  } else {
                      activity.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                  }

                  // Page 1 replaces the list, and later pages append. For example, page 2's items
                  // go after page 1's.
                  if (info.getMlist() != null && activity.page == 1) {
                      activity.items = info.getMlist();
                  } else if (info.getMlist() != null) {
                      activity.items.addAll(info.getMlist());
                  }
              }
          }
          // The adapter is notified even when the payload is null or fails to parse.
          activity.adapter.notifyDataSetChanged();
          break;
      default:
          break;
  }

  super.handleMessage(msg);
  }
}
