/*
 * Connects MyFeedBackActivity to its layout: finds the list view by id and stores it in the
 * activity's lv field, and sends taps on the back image to the activity's onClick through a
 * debounced listener.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanoria.max99.R;

public class MyFeedBackActivity$$ViewBinder<T extends com.quanoria.max99.ui.activity.MyFeedBackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onClick();
        }
      });
  }

  /**
   * Only lv is cleared, and the back image keeps its listener.
   */
  @Override public void unbind(T target) {
    target.lv = null;
  }
}
