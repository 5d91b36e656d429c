/*
 * Forwards a click to FeedBackSuccessActivity.onClick. As a ButterKnife DebouncingOnClickListener,
 * it runs doClick in place of onClick and ignores rapid repeat clicks.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FeedBackSuccessClickListener extends DebouncingOnClickListener {
  final FeedBackSuccessActivity$$ViewBinder binder;
  final FeedBackSuccessActivity activity;

  FeedBackSuccessClickListener(FeedBackSuccessActivity$$ViewBinder viewBinder,
      FeedBackSuccessActivity sign) {
    super();
    this.binder=viewBinder;
    this.activity=sign;
  }

  @Override
  public void doClick(View view) {
    activity.onClick();
  }
}
