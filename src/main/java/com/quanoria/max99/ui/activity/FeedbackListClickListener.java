/*
 * Forwards a click to FeedbackListActivity.myFeedList. ButterKnife's DebouncingOnClickListener
 * calls doClick in place of onClick and drops rapid repeat clicks.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FeedbackListClickListener extends DebouncingOnClickListener {
  final FeedbackListActivity$$ViewBinder binder;
  final FeedbackListActivity activity;

  FeedbackListClickListener(FeedbackListActivity$$ViewBinder viewBinder,
      FeedbackListActivity sign) {
    super();
    this.binder=viewBinder;
    this.activity=sign;
  }

  @Override
  public void doClick(View view) {
    activity.myFeedList();
  }
}
