/*
 * Connects a CourseRecordDynamicAdapter.ItemViewHolder to its row layout. bind finds iv_avatar,
 * tv_title and tv_info under the source and casts them into the holder's fields, and unbind nulls
 * the fields to drop the holder's view references.
 */
package com.quanoria.max99.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanoria.max99.R;

public class CourseRecordDynamicAdapter$ItemViewHolder$$ViewBinder<T extends CourseRecordDynamicAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the field, if the row layout lacks the id.
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.tv_info, "field 'tvInfo'");
  }

  @Override public void unbind(T target) {
    target.ivAvatar = null;
    target.tvTitle = null;
    target.tvInfo = null;
  }
}
