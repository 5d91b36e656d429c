/*
 * Connects a NewsRecyclerAdapter.HeadViewHolder to the views of its header layout for ButterKnife.
 * bind finds each required id inside source through the Finder and casts that view into the holder
 * field of the same name. For six of the ids it also attaches a click listener that forwards to
 * the holder's single onClick method, which then tells the views apart by id. unbind sets the same
 * ten fields back to null.
 */
package com.quanoria.max99.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanoria.max99.R;
import com.quanoria.max99.ui.widget.ProgressWebView;

public class NewsRecyclerAdapter$HeadViewHolder$$ViewBinder<T extends NewsRecyclerAdapter.HeadViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The description string passed with each id names the field, and the method where there is one.
   * The Finder reports that string when a required view is absent from source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = (View) finder.findRequiredView(source, R.id.ll_coll, "field 'llColl' and method 'onClick'");
    target.llColl = finder.castView(view, R.id.ll_coll, "field 'llColl'");
    // DebouncingOnClickListener calls doClick only for clicks that are not rapid repeats, so a
    // fast double tap reaches the holder's onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_wechat, "field 'llWechat' and method 'onClick'");
    target.llWechat = finder.castView(view, R.id.ll_wechat, "field 'llWechat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_friend, "field 'llFriend' and method 'onClick'");
    target.llFriend = finder.castView(view, R.id.ll_friend, "field 'llFriend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_sina, "field 'llSina' and method 'onClick'");
    target.llSina = finder.castView(view, R.id.ll_sina, "field 'llSina'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_qzone, "field 'llQzone' and method 'onClick'");
    target.llQzone = finder.castView(view, R.id.ll_qzone, "field 'llQzone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The two recommendation containers are bound without listeners; their child rows get their
    // own click handlers when the holder is bound to data.
    view = (View) finder.findRequiredView(source, R.id.ll_recommend, "field 'llRecommend'");
    target.llRecommend = finder.castView(view, R.id.ll_recommend, "field 'llRecommend'");
    view = (View) finder.findRequiredView(source, R.id.ll_recommend_parent, "field 'llRecommendParent'");
    target.llRecommendParent = finder.castView(view, R.id.ll_recommend_parent, "field 'llRecommendParent'");
    // The collect icon routes to the same onClick as the collect row, which handles both ids in
    // one case.
    view = (View) finder.findRequiredView(source, R.id.img_coll, "field 'imgColl' and method 'onClick'");
    target.imgColl = finder.castView(view, R.id.img_coll, "field 'imgColl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
  }

  /**
   * Clears only the field references; the listeners set on the views in bind stay attached.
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
