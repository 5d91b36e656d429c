/*
 * Forwards debounced clicks to CourseTxtActivity's no-argument onClick, so the activity cannot
 * tell which view was tapped.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CourseTxtClickListener extends DebouncingOnClickListener {
  private final CourseTxtActivity$$ViewBinder binder;
  private final CourseTxtActivity activity;

  CourseTxtClickListener(final CourseTxtActivity$$ViewBinder binder,
      final CourseTxtActivity activity) {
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
