/*
 * Forwards clicks to MyTrainCampActivity.onClick with the clicked view, after
 * DebouncingOnClickListener has filtered rapid repeats.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TrainCampViewClickListener extends DebouncingOnClickListener {
  final MyTrainCampActivity$$ViewBinder binder;
  final MyTrainCampActivity activity;

  TrainCampViewClickListener(MyTrainCampActivity$$ViewBinder binder, MyTrainCampActivity activity) {
  this.binder = binder;
  this.activity = activity;
  }

  @Override public void doClick(View view) {
  activity.onClick(view);
  }
}
