/*
 * Forwards a click to CourseVideoActivity.onClick and ignores the clicked view. ButterKnife's
 * DebouncingOnClickListener base drops rapid repeat clicks before doClick runs.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CourseVideoClickListener extends DebouncingOnClickListener {
  final CourseVideoActivity$$ViewBinder binder;
  final CourseVideoActivity activity;

  CourseVideoClickListener(CourseVideoActivity$$ViewBinder binder, CourseVideoActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onClick();
  }
}
