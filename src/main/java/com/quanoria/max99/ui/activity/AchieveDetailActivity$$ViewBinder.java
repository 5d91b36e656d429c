/*
 * ButterKnife binder for AchieveDetailActivity: bind looks up the image, title and description as
 * required views, so a missing id in the layout fails at bind time. It casts them into the
 * target's fields and wires the back button through AchieveDetailClickListener; unbind nulls the
 * three fields.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.quanoria.max99.R;

public class AchieveDetailActivity$$ViewBinder<T extends AchieveDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
    target.iv = finder.castView(view, R.id.iv, "field 'iv'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(new AchieveDetailClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.iv = null;
    target.tvTitle = null;
    target.tvDesc = null;
  }
}
