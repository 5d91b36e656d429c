/*
 * Attaches a click listener to one required view of the activity, so a tap calls its onClick.
 * Unbind does nothing, since no view references are kept.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class FeedBackSuccessActivity$$ViewBinder<T extends FeedBackSuccessActivity> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131493161, "method 'onClick'");
    // The debouncing listener ignores further taps until the current one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}
