/*
 * Wires the head row of the video adapter to its layout with ButterKnife. bind looks up each view
 * by id and stores it in the holder's field. For the collect icon, the collect row and the four
 * share rows, it also routes clicks to the holder's single onClick. unbind clears the fields
 * again, and bind must run before any field is read.
 */
package com.quanoria.max99.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanoria.max99.R;

public class VideoRecyclerAdapter$HeadViewHolder$$ViewBinder<T extends VideoRecyclerAdapter.HeadViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the inflated
    // layout, so every id here must exist in view_news_top. castView then checks the found view
    // against the field's type.
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.ll_coll, "field 'llColl' and method 'onClick'");
    target.llColl = finder.castView(view, R.id.ll_coll, "field 'llColl'");
    // The debouncing listener drops clicks that arrive before the main thread has moved past the
    // previous one, so a fast double tap on a share or collect row usually yields a single onClick
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_wechat, "field 'llWechat' and method 'onClick'");
    target.llWechat = finder.castView(view, R.id.ll_wechat, "field 'llWechat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_friend, "field 'llFriend' and method 'onClick'");
    target.llFriend = finder.castView(view, R.id.ll_friend, "field 'llFriend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_sina, "field 'llSina' and method 'onClick'");
    target.llSina = finder.castView(view, R.id.ll_sina, "field 'llSina'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_qzone, "field 'llQzone' and method 'onClick'");
    target.llQzone = finder.castView(view, R.id.ll_qzone, "field 'llQzone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The recommend container, its parent, the content row and the web view get no listener. Only
    // the six ids in the holder's @OnClick list are wired.
    view = finder.findRequiredView(source, R.id.ll_recommend, "field 'llRecommend'");
    target.llRecommend = finder.castView(view, R.id.ll_recommend, "field 'llRecommend'");
    view = finder.findRequiredView(source, R.id.ll_recommend_parent, "field 'llRecommendParent'");
    target.llRecommendParent = finder.castView(view, R.id.ll_recommend_parent, "field 'llRecommendParent'");
    view = finder.findRequiredView(source, R.id.img_coll, "field 'imgColl' and method 'onClick'");
    target.imgColl = finder.castView(view, R.id.img_coll, "field 'imgColl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
  }

  /**
   * Nulls every bound field so the holder stops referring to the views. The click listeners
   * attached in bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.webView = null;
    target.llColl = null;
    target.llWechat = null;
    target.llFriend = null;
    target.llSina = null;
    target.llQzone = null;
    target.llRecommend = null;
    target.llRecommendParent = null;
    target.imgColl = null;
    target.llContent = null;
  }
}
