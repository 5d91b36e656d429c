/*
 * Routes clicks from the MyTrainCampActivity view binder to the activity's onClick.
 * DebouncingOnClickListener drops rapid repeat clicks before doClick runs.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TrainCampBinderClickListener extends DebouncingOnClickListener {
  final MyTrainCampActivity$$ViewBinder binder;
  final MyTrainCampActivity activity;

  TrainCampBinderClickListener(MyTrainCampActivity$$ViewBinder binder, MyTrainCampActivity activity) {
  this.binder = binder;
  this.activity = activity;
  }

  @Override public void doClick(View view) {
  activity.onClick(view);
  }
}
