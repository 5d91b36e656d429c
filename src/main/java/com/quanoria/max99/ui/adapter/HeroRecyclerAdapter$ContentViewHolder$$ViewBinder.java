/*
 * Binds HeroRecyclerAdapter.ContentViewHolder's ivHero, ivRight and tvName fields to the views
 * iv_hero, iv_right and tv_name through ButterKnife's finder, and sets them back to null in
 * unbind. Each lookup carries a description naming its field, which the finder uses when reporting
 * a missing view.
 */
package com.quanoria.max99.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanoria.max99.R;

public class HeroRecyclerAdapter$ContentViewHolder$$ViewBinder<T extends HeroRecyclerAdapter.ContentViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_hero, "field 'ivHero'");
    target.ivHero = finder.castView(view, R.id.iv_hero, "field 'ivHero'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
  }

  @Override
  public void unbind(T target) {
    target.ivHero = null;
    target.ivRight = null;
    target.tvName = null;
  }
}
