/*
 * Click listener that only calls ApplyCircleActivity.showpop, without first hiding the keyboard as
 * the input listener does.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

class ApplyCirclePopClickListener implements View.OnClickListener {
  final ApplyCircleActivity activity;

  ApplyCirclePopClickListener(ApplyCircleActivity paramApplyCircleActivity) {
    this.activity = paramApplyCircleActivity;
  }
  @Override
  public void onClick(View paramView) {
    this.activity.showpop();
  }
}
