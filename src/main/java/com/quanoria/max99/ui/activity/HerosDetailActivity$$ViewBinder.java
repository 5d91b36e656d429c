/*
 * Looks up each required view of a HerosDetailActivity by resource id, casts it to the field's
 * type where needed and stores it in the matching field, then sends taps on the guide overlay to
 * the activity's onClick. unbind clears the same five fields so the activity stops holding those
 * views.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanoria.max99.R;

public class HerosDetailActivity$$ViewBinder<T extends com.quanoria.max99.ui.activity.HerosDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description string when the id is absent from the inflated
    // layout, so a layout that drops any of these ids stops the activity from binding.
    view = finder.findRequiredView(source, R.id.rv_courses, "field 'mRvCourses'");
    target.mRvCourses = finder.castView(view, R.id.rv_courses, "field 'mRvCourses'");
    view = finder.findRequiredView(source, R.id.bg_top, "field 'mBgTop'");
    target.mBgTop = finder.castView(view, R.id.bg_top, "field 'mBgTop'");
    view = finder.findRequiredView(source, R.id.iv_share, "field 'mIvShare'");
    target.mIvShare = finder.castView(view, R.id.iv_share, "field 'mIvShare'");
    view = finder.findRequiredView(source, R.id.bg_view, "field 'mBgView'");
    target.mBgView = view;
    view = finder.findRequiredView(source, R.id.view_guide, "field 'viewGuide' and method 'onClick'");
    target.viewGuide = view;
    // DebouncingOnClickListener drops a tap that arrives before the previous one has been handled,
    // so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mRvCourses = null;
    target.mBgTop = null;
    target.mIvShare = null;
    target.mBgView = null;
    target.viewGuide = null;
  }
}
