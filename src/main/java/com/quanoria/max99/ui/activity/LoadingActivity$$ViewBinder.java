/*
 * Wires LoadingActivity's views for ButterKnife: bind finds four required views by id in the
 * source, casts each into the matching activity field, and gives the img view a debounced click
 * listener that calls the activity's onClick; unbind nulls the same four fields.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanoria.max99.R;

public class LoadingActivity$$ViewBinder<T extends com.quanoria.max99.ui.activity.LoadingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent and names the field in its message, so a
    // layout missing any of these ids fails at bind time rather than later.
    view = finder.findRequiredView(source, R.id.tv_time_minus, "field 'tvTimeMinus'");
    target.tvTimeMinus = finder.castView(view, R.id.tv_time_minus, "field 'tvTimeMinus'");
    view = finder.findRequiredView(source, R.id.img_bg, "field 'imgBg'");
    target.imgBg = finder.castView(view, R.id.img_bg, "field 'imgBg'");
    view = finder.findRequiredView(source, R.id.fl_time_minus, "field 'flTimeMinus'");
    target.flTimeMinus = finder.castView(view, R.id.fl_time_minus, "field 'flTimeMinus'");
    view = finder.findRequiredView(source, R.id.ll_ad, "field 'll_ad'");
    target.ll_ad = finder.castView(view, R.id.ll_ad, "field 'll_ad'");
    view = finder.findRequiredView(source, R.id.img, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.onClick();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listener set in bind stays on the img view.
    target.tvTimeMinus = null;
    target.imgBg = null;
    target.flTimeMinus = null;
    target.ll_ad = null;
  }
}
