/*
 * ButterKnife view binder for CourseRecordActivity: in bind, the hero cover, name, nickname and
 * the two RecyclerViews are assigned to the activity's fields, and the back, share and three tab
 * buttons are routed to its onClick. unbind nulls the five fields so views are not held after
 * destruction.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.quanoria.max99.R;

public class CourseRecordActivity$$ViewBinder<T extends CourseRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field uses findRequiredView followed by castView. A missing id or a wrong view type
    // throws, naming the field in the message.
    view = finder.findRequiredView(source, R.id.iv_hero_cover, "field 'ivHeroCover'");
    target.ivHeroCover = finder.castView(view, R.id.iv_hero_cover, "field 'ivHeroCover'");
    view = finder.findRequiredView(source, R.id.tv_hero_name, "field 'tvHeroName'");
    target.tvHeroName = finder.castView(view, R.id.tv_hero_name, "field 'tvHeroName'");
    view = finder.findRequiredView(source, R.id.tv_hero_nickname, "field 'tvHeroNickname'");
    target.tvHeroNickname = finder.castView(view, R.id.tv_hero_nickname, "field 'tvHeroNickname'");
    view = finder.findRequiredView(source, R.id.rv_heroexpert, "field 'rvHeroexpert'");
    target.rvHeroexpert = finder.castView(view, R.id.rv_heroexpert, "field 'rvHeroexpert'");
    view = finder.findRequiredView(source, R.id.rv_dynamict, "field 'rvDynamict'");
    target.rvDynamict = finder.castView(view, R.id.rv_dynamict, "field 'rvDynamict'");
    // All five click targets share the activity's onClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rb1, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rb2, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rb3, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
  }

  /**
   * Called through ButterKnife.unbind in the activity's onDestroy.
   */
  @Override public void unbind(T target) {
    target.ivHeroCover = null;
    target.tvHeroName = null;
    target.tvHeroNickname = null;
    target.rvHeroexpert = null;
    target.rvDynamict = null;
  }
}
