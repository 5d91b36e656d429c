/*
 * Connects a hero grid cell holder to its layout. bind finds iv_hero, iv_right and tv_name under
 * the source and casts them into the holder's fields, and unbind nulls them so the holder drops
 * its view references.
 */
package com.quanoria.max99.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanoria.max99.R;

public class CourseSearchStickRecycleAdapter$HeroAdapter$HeroViewHolder$$ViewBinder<T extends CourseSearchStickRecycleAdapter.HeroAdapter.HeroViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the field, when the bound layout lacks the id.
    view = finder.findRequiredView(source, R.id.iv_hero, "field 'ivHero'");
    target.ivHero = finder.castView(view, R.id.iv_hero, "field 'ivHero'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
  }

  @Override public void unbind(T target) {
    target.ivHero = null;
    target.ivRight = null;
    target.tvName = null;
  }
}
