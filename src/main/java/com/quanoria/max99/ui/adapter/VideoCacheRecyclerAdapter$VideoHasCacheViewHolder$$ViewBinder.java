/*
 * Fills img, tvTitle and tvDetial of a cached-hero row by looking each id up in source and casting
 * it to the field's type, and clears the same three fields in unbind.
 */
package com.quanoria.max99.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanoria.max99.R;

public class VideoCacheRecyclerAdapter$VideoHasCacheViewHolder$$ViewBinder<T extends VideoCacheRecyclerAdapter.VideoHasCacheViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The id and the field keep the spelling used by the layout and the holder, so renaming one
    // without the others breaks the lookup.
    view = finder.findRequiredView(source, R.id.tv_detial, "field 'tvDetial'");
    target.tvDetial = finder.castView(view, R.id.tv_detial, "field 'tvDetial'");
  }

  @Override public void unbind(T target) {
    target.img = null;
    target.tvTitle = null;
    target.tvDetial = null;
  }
}
