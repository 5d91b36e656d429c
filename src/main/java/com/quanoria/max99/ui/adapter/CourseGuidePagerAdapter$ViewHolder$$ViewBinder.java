/*
 * Connects a CourseGuidePagerAdapter.ViewHolder to its layout. bind finds the img, tv_title and
 * tv_content views under the source and casts them into the holder's fields, and unbind sets those
 * fields back to null so the holder no longer references the views.
 */
package com.quanoria.max99.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanoria.max99.R;

public class CourseGuidePagerAdapter$ViewHolder$$ViewBinder<T extends CourseGuidePagerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the field, if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
  }

  @Override public void unbind(T target) {
    target.img = null;
    target.tvTitle = null;
    target.tvContent = null;
  }
}
