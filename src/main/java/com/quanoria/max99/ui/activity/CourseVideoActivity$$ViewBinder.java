/*
 * Connects CourseVideoActivity to its layout: bind stores the guide overlay, the list and the
 * video frame in the activity and sends guide taps to onClick, while unbind clears all three
 * references.
 */
package com.quanoria.max99.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanoria.max99.R;

public class CourseVideoActivity$$ViewBinder<T extends CourseVideoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup here is required, so a layout missing view_guide, rv_content or fl_video makes
    // bind fail with the quoted description.
    view = finder.findRequiredView(source, R.id.view_guide, "field 'viewGuide' and method 'onClick'");
    target.viewGuide = view;
    // Debouncing keeps a fast double tap from calling onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rv_content, "field 'rvContent'");
    target.rvContent = finder.castView(view, R.id.rv_content, "field 'rvContent'");
    view = finder.findRequiredView(source, R.id.fl_video, "field 'flVideo'");
    target.flVideo = finder.castView(view, R.id.fl_video, "field 'flVideo'");
  }

  @Override public void unbind(T target) {
    target.viewGuide = null;
    target.rvContent = null;
    target.flVideo = null;
  }
}
