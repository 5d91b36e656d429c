/*
 * Closes NewsListActivity on click by calling finish.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

class NewsListCloseClickListener implements View.OnClickListener {
  final NewsListActivity activity;

  NewsListCloseClickListener(NewsListActivity activity) {
  this.activity = activity;
  }

  @Override public void onClick(View v) {
  activity.finish();
  }
}
