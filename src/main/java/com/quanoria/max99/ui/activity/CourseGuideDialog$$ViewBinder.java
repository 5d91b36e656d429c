/*
 * ButterKnife view binder for CourseGuideDialog: in bind, the pager and page indicator fields are
 * filled from the layout, and the close and main buttons are routed to the dialog's onClick. In
 * unbind, the fields are cleared.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.quanoria.max99.R;

public class CourseGuideDialog$$ViewBinder<T extends CourseGuideDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    // castView checks that the found view matches the field's type and reports the field name if
    // it does not.
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.pageview, "field 'pageview'");
    target.pageview = finder.castView(view, R.id.pageview, "field 'pageview'");
    view = finder.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears only the fields; click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.viewPager = null;
    target.pageview = null;
  }
}
