/*
 * Forwards a click to FeedBackReplyDetailActivity.onClick. Extending ButterKnife's
 * DebouncingOnClickListener means doClick runs in place of onClick, and rapid repeat clicks are
 * ignored.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FeedBackReplyDetailClickListener extends DebouncingOnClickListener {
  final FeedBackReplyDetailActivity$$ViewBinder binder;
  final FeedBackReplyDetailActivity activity;

  FeedBackReplyDetailClickListener(FeedBackReplyDetailActivity$$ViewBinder viewBinder,
      FeedBackReplyDetailActivity sign) {
    super();
    this.binder=viewBinder;
    this.activity=sign;
  }

  @Override
  public void doClick(View view) {
    activity.onClick();
  }
}
