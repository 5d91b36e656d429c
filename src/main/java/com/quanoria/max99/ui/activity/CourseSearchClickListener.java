/*
 * Forwards debounced clicks to CourseSearchActivity's no-argument onClick, so the activity cannot
 * tell which view was tapped.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CourseSearchClickListener extends DebouncingOnClickListener {
  private final CourseSearchActivity$$ViewBinder binder;
  private final CourseSearchActivity activity;

  CourseSearchClickListener(final CourseSearchActivity$$ViewBinder binder,
      final CourseSearchActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(final View view) {
    // The clicked view is discarded; the base class's debounce lets a quick double tap through
    // once.
    this.activity.onClick();
  }
}
