/*
 * Binds HeroListFragment's title bar, tab strip and pager. Each view is looked up by id as
 * required, so a missing view fails the binding with the quoted field name, and is then cast to
 * the field's type. The iv_right view also gets a click listener built from this binder and the
 * target. unbind clears all seven fields but leaves the listener on the view.
 */
package com.quanoria.max99.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.quanoria.max99.R;

public class HeroListFragment$$ViewBinder<T extends HeroListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
      target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'");
      target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
      target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The description names both the field and onClick because this one view serves both bindings.
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onClick'");
      target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
      view.setOnClickListener(new HeroListClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
      target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
      target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
      target.pager = finder.castView(view, R.id.pager, "field 'pager'");
  }

    @Override
    public void unbind(T target) {
      target.ivBack = null;
      target.tvBack = null;
      target.tvTitle = null;
      target.ivRight = null;
      target.tvRight = null;
      target.tabs = null;
      target.pager = null;
    }
}
