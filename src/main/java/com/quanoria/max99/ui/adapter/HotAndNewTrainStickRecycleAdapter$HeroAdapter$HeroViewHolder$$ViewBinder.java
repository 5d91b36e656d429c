/*
 * Fills and clears the three view fields of the hero grid cell holder: bind finds each id in the
 * source view and casts it to the field's type, and unbind sets the same three fields back to null
 * so the holder stops pointing at the views.
 */
package com.quanoria.max99.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanoria.max99.R;

public class HotAndNewTrainStickRecycleAdapter$HeroAdapter$HeroViewHolder$$ViewBinder<T extends com.quanoria.max99.ui.adapter.HotAndNewTrainStickRecycleAdapter.HeroAdapter.HeroViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a cell layout without iv_hero, iv_right or tv_name makes binding
   * fail with a message naming that field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_hero, "field 'ivHero'");
    target.ivHero = (ImageView) finder.castView(view, R.id.iv_hero, "field 'ivHero'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = (ImageView) finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
  }

  @Override public void unbind(T target) {
    target.ivHero = null;
    target.ivRight = null;
    target.tvName = null;
  }
}
