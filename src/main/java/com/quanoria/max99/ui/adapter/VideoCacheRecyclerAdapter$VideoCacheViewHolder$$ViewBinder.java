/*
 * Looks up each view of a caching row by id inside source and stores it, cast to the field's type,
 * on the holder; unbind drops the same six references. The holder's constructor calls
 * ButterKnife.bind, which runs this bind.
 */
package com.quanoria.max99.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanoria.max99.R;

public class VideoCacheRecyclerAdapter$VideoCacheViewHolder$$ViewBinder<T extends VideoCacheRecyclerAdapter.VideoCacheViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // layout, so a layout missing any of these six ids breaks binding when the holder is created.
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_progress, "field 'tvProgress'");
    target.tvProgress = finder.castView(view, R.id.tv_progress, "field 'tvProgress'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = finder.castView(view, R.id.progress, "field 'progress'");
  }

  /**
   * Nulls every field that bind set, so the holder keeps no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.img = null;
    target.tvTitle = null;
    target.tvStatus = null;
    target.tvName = null;
    target.tvProgress = null;
    target.progress = null;
  }
}
