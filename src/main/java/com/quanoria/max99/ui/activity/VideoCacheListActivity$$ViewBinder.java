/*
 * Binds the three views of VideoCacheListActivity, looked up by resource id in the source, into
 * its fields, and clears those fields on unbind. findRequiredView makes binding fail if any of the
 * ids is absent from the source.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.quanoria.max99.R;

public class VideoCacheListActivity$$ViewBinder<T extends com.quanoria.max99.ui.activity.VideoCacheListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_video, "field 'rvVideo'");
    target.rvVideo = finder.castView(view, R.id.rv_video, "field 'rvVideo'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = finder.castView(view, R.id.progress, "field 'progress'");
    view = finder.findRequiredView(source, R.id.tv_memory, "field 'tvMemory'");
    target.tvMemory = finder.castView(view, R.id.tv_memory, "field 'tvMemory'");
  }

  /**
   * Nulls each bound field so the activity keeps no reference to the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.rvVideo = null;
    target.progress = null;
    target.tvMemory = null;
  }
}
