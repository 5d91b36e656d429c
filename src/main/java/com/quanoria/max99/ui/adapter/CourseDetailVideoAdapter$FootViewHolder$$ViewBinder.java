/*
 * Binds the footer holder's button, its two nested lists and the layouts that wrap them to views
 * looked up by id in the inflated footer layout, and clears those references on unbind.
 */
package com.quanoria.max99.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.quanoria.max99.R;

public class CourseDetailVideoAdapter$FootViewHolder$$ViewBinder<T extends CourseDetailVideoAdapter.FootViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a footer layout that lacks any of the five ids makes
   * binding throw instead of leaving a field null. castView then converts each view to the type
   * its field declares.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn, "field 'btn'");
    target.btn = finder.castView(view, R.id.btn, "field 'btn'");
    view = finder.findRequiredView(source, R.id.rv_heroexpert, "field 'rvHeroexpert'");
    target.rvHeroexpert = finder.castView(view, R.id.rv_heroexpert, "field 'rvHeroexpert'");
    view = finder.findRequiredView(source, R.id.ll_heroexpert, "field 'llHeroexpert'");
    target.llHeroexpert = finder.castView(view, R.id.ll_heroexpert, "field 'llHeroexpert'");
    view = finder.findRequiredView(source, R.id.rv_news, "field 'rvNews'");
    target.rvNews = finder.castView(view, R.id.rv_news, "field 'rvNews'");
    view = finder.findRequiredView(source, R.id.ll_news, "field 'llNews'");
    target.llNews = finder.castView(view, R.id.ll_news, "field 'llNews'");
  }

  /**
   * Nulls each field that bind set, so the holder no longer holds the footer's views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.btn = null;
    target.rvHeroexpert = null;
    target.llHeroexpert = null;
    target.rvNews = null;
    target.llNews = null;
  }
}
