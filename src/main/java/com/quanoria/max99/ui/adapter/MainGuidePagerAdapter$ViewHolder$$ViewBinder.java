/*
 * Binds the image, title and content views of a guide page holder: bind finds each required id in
 * the source view and casts it to the field's type, and unbind nulls all three fields again.
 */
package com.quanoria.max99.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanoria.max99.R;

public class MainGuidePagerAdapter$ViewHolder$$ViewBinder<T extends MainGuidePagerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * If any of img, tv_title or tv_content is missing from the page layout, bind fails with a
   * message naming the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = (ImageView) finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = (TextView) finder.castView(view, R.id.tv_content, "field 'tvContent'");
  }

  @Override public void unbind(T target) {
    target.img = null;
    target.tvTitle = null;
    target.tvContent = null;
  }
}
