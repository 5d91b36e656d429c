/*
 * Binds the title text view and the content list of HotAndNewTrainActivity by id, and sends taps
 * on the search icon to its onClick. The search icon is not kept in a field, so unbind clears only
 * the two bound fields.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanoria.max99.R;

public class HotAndNewTrainActivity$$ViewBinder<T extends com.quanoria.max99.ui.activity.HotAndNewTrainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.rv_content, "field 'rvContent'");
    target.rvContent = finder.castView(view, R.id.rv_content, "field 'rvContent'");
    // This view is looked up only to attach the click listener and is not stored.
    view = finder.findRequiredView(source, R.id.im_search, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.rvContent = null;
  }
}
