/*
 * Connects MyTrainCampActivity to its layout: stores the recycler view and the add-camp container
 * in the activity's fields. It also gives the add-camp container and the search image debounced
 * listeners that call the activity's onClick with the tapped view, and that view's id then picks
 * the action.
 */
package com.quanoria.max99.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanoria.max99.R;

public class MyTrainCampActivity$$ViewBinder<T extends com.quanoria.max99.ui.activity.MyTrainCampActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_content, "field 'rvContent'");
    target.rvContent = finder.castView(view, R.id.rv_content, "field 'rvContent'");
    view = finder.findRequiredView(source, R.id.ll_add_camp, "field 'll_add_camp' and method 'onClick'");
    target.ll_add_camp = finder.castView(view, R.id.ll_add_camp, "field 'll_add_camp'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    // The search image is looked up only to attach its listener and gets no field, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.im_search, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
  }

  @Override public void unbind(T target) {
    target.rvContent = null;
    target.ll_add_camp = null;
  }
}
