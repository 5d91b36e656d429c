/*
 * Connects FeedbackListActivity to its layout. bind finds the required lv list view and stores it
 * in the target's lv field, and makes a click on tv_myfeed call myFeedList through a debounced
 * listener. unbind clears only lv.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanoria.max99.R;

public class FeedbackListActivity$$ViewBinder<T extends FeedbackListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.tv_myfeed, "method 'myFeedList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.myFeedList();
      }
    });
  }

  @Override public void unbind(T target) {
    target.lv = null;
  }
}
