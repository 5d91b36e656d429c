/*
 * Fills the five view fields of a content row holder by finding each id in the given source and
 * casting it to the field's type, with findRequiredView failing when an id is missing. unbind
 * clears the same fields so the holder no longer refers to the row's views.
 */
package com.quanoria.max99.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.quanoria.max99.R;

public class VideoContentRecyclerAdapter$ContentViewHolder$$ViewBinder<T extends com.quanoria.max99.ui.adapter.VideoContentRecyclerAdapter.ContentViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The description string passed with each lookup names the field in the error raised when that
   * id is not found or cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.im_video_cover, "field 'imVideoCover'");
    target.imVideoCover = finder.castView(view, R.id.im_video_cover, "field 'imVideoCover'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_tag, "field 'tvTag'");
    target.tvTag = finder.castView(view, R.id.tv_tag, "field 'tvTag'");
    view = finder.findRequiredView(source, R.id.rl_contanter, "field 'rlContanter'");
    target.rlContanter = finder.castView(view, R.id.rl_contanter, "field 'rlContanter'");
  }

  /**
   * Must null exactly the fields that bind assigned, so add new bound fields to both methods.
   */
  @Override public void unbind(T target) {
    target.imVideoCover = null;
    target.tvCount = null;
    target.tvTitle = null;
    target.tvTag = null;
    target.rlContanter = null;
  }
}
