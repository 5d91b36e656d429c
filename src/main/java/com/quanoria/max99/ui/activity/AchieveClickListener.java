/*
 * Forwards clicks, debounced by ButterKnife's DebouncingOnClickListener, to
 * AchieveActivity.onClick; neither the clicked view nor the stored binder is passed along.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AchieveClickListener extends DebouncingOnClickListener {
  final AchieveActivity$$ViewBinder binder;
  final AchieveActivity activity;
  AchieveClickListener(AchieveActivity$$ViewBinder binder , AchieveActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override 
  public void doClick(View view) {
    activity.onClick();
  }
}
