/*
 * Wires CircleDetailActivity's views to its fields and its two icon click handlers. bind looks up
 * each view by id in the source through the finder, casts it to the field's type and stores it on
 * the target. The share and publish icons also get click listeners that forward to target.onClick.
 * unbind nulls the same seven fields, so the fields are usable only between bind and unbind.
 */
package com.quanoria.max99.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanoria.max99.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class CircleDetailActivity$$ViewBinder<T extends CircleDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_content, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rv_content, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    // bgTop is declared as a plain View, so it is stored without a cast.
    view = finder.findRequiredView(source, R.id.bg_top, "field 'bgTop'");
    target.bgTop = view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.rl_top, "field 'rlTop'");
    target.rlTop = finder.castView(view, R.id.rl_top, "field 'rlTop'");
    // The description names both the field and the method, so a missing view is reported against
    // both bindings that depend on it.
    view = finder.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'onClick'");
    target.imgShare = finder.castView(view, R.id.img_share, "field 'imgShare'");
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, so a fast
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.img_publish, "field 'imgPublish' and method 'onClick'");
    target.imgPublish = finder.castView(view, R.id.img_publish, "field 'imgPublish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Only the activity's references are cleared; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.refreshLayout = null;
    target.bgTop = null;
    target.tvName = null;
    target.rlTop = null;
    target.imgShare = null;
    target.imgPublish = null;
  }
}
