/*
 * Click listener that hides the soft keyboard for nameEdit first, then calls showpop, so the
 * keyboard is closed before showpop runs.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

class ApplyCircleInputClickListener implements View.OnClickListener {
  final ApplyCircleActivity activity;

  ApplyCircleInputClickListener(ApplyCircleActivity paramApplyCircleActivity) {
    this.activity = paramApplyCircleActivity;
  }
  @Override
  public void onClick(View paramView) {
    this.activity.hiddeKey(this.activity.nameEdit);
    this.activity.showpop();
  }
}
