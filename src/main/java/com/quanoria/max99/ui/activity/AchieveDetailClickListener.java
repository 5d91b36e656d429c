/*
 * Forwards a click to AchieveDetailActivity.onClick. It extends ButterKnife's
 * DebouncingOnClickListener, so doClick runs in place of onClick and rapid repeat clicks are
 * ignored.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AchieveDetailClickListener extends DebouncingOnClickListener {
  final AchieveDetailActivity$$ViewBinder binder;
  final AchieveDetailActivity activity;

  AchieveDetailClickListener(AchieveDetailActivity$$ViewBinder viewBinder,
      AchieveDetailActivity sign) {
    super();
    this.binder=viewBinder;
    this.activity=sign;
  }

  @Override
  public void doClick(View view) {
    activity.onClick();
  }
}
