/*
 * Looks up the views of SpecialTopicActivity inside the given source, casts them into the
 * activity's fields, and wires the share and back buttons to its click methods. unbind clears
 * those fields afterwards. Every id must already exist in the inflated view tree when bind runs.
 */
package com.quanoria.max99.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanoria.max99.R;

public class SpecialTopicActivity$$ViewBinder<T extends SpecialTopicActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so a layout
    // missing any of these views stops binding at that point.
    view = (View) finder.findRequiredView(source, R.id.recycler_list, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recycler_list, "field 'recyclerView'");
    view = (View) finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = (View) finder.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'clickToShareTopic'");
    target.imgShare = (ImageButton) finder.castView(view, R.id.img_share, "field 'imgShare'");
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so one tap opens one share flow.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.clickToShareTopic();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.img_back, "method 'returnBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.returnBack();
      }
    });
  }

  /**
   * Only the four view fields are cleared. The back button was never stored in a field, so there
   * is nothing to reset for it.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvTitle = null;
    target.imgShare = null;
  }
}
