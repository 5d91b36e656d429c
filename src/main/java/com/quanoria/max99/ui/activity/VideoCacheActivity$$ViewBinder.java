/*
 * Binds three views of VideoCacheActivity from their ids into its fields, and clears them again.
 * findRequiredView fails when an id is not in the layout, and castView fails when the view has the
 * wrong type. unbind, reached from ButterKnife.unbind in onDestroy, sets all three fields back to
 * null.
 */
package com.quanoria.max99.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanoria.max99.R;

public class VideoCacheActivity$$ViewBinder<T extends VideoCacheActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.rvVideo = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_video, "field 'rvVideo'"), R.id.rv_video, "field 'rvVideo'");
    target.progress = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.progress, "field 'progress'"), R.id.progress, "field 'progress'");
    target.tvMemory = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_memory, "field 'tvMemory'"), R.id.tv_memory, "field 'tvMemory'");
  }

  @Override
  public void unbind(T target) {
    target.rvVideo = null;
    target.progress = null;
    target.tvMemory = null;
  }
}
