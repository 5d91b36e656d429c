/*
 * Binds the content-item holder's title, GIF image view, play marker, info text and index text,
 * plus two plain divider views, from the item layout, and clears them on unbind.
 */
package com.quanoria.max99.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanoria.max99.R;

import pl.droidsonroids.gif.GifImageView;

public class CourseDetailVideoAdapter$ItemViewHolder$$ViewBinder<T extends CourseDetailVideoAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.image_gif, "field 'imageGif'");
    target.imageGif = finder.castView(view, R.id.image_gif, "field 'imageGif'");
    view = finder.findRequiredView(source, R.id.play_gif, "field 'playGif'");
    target.playGif = finder.castView(view, R.id.play_gif, "field 'playGif'");
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.tv_info, "field 'tvInfo'");
    view = finder.findRequiredView(source, R.id.tv_mark, "field 'tvMark'");
    target.tvMark = finder.castView(view, R.id.tv_mark, "field 'tvMark'");
    // viewLine and viewBottom are declared as plain View, so the found view is assigned directly
    // and needs no castView.
    view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.viewLine = view;
    view = finder.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    target.viewBottom = view;
  }

  /**
   * Clears the seven fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.imageGif = null;
    target.playGif = null;
    target.tvInfo = null;
    target.tvMark = null;
    target.viewLine = null;
    target.viewBottom = null;
  }
}
