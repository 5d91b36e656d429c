/*
 * Wires a VideoDetailActivity to its inflated layout. bind looks up each view by id through the
 * Finder, stores six of them in the activity's fields, and attaches click listeners to seven views
 * that all forward to the activity's single onClick. unbind clears those six fields again, and the
 * listeners set here stay on the views.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanoria.max99.R;

public class VideoDetailActivity$$ViewBinder<T extends com.quanoria.max99.ui.activity.VideoDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the quoted description when the id is
    // absent, so every id used here must exist in the layout the target inflated before bind runs.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    // img_zan is both stored and given a listener, so one lookup serves both uses, and the
    // description string names both for the error message.
    view = finder.findRequiredView(source, R.id.img_zan, "field 'imgZan' and method 'onClick'");
    target.imgZan = finder.castView(view, R.id.img_zan, "field 'imgZan'");
    // DebouncingOnClickListener ignores clicks that arrive before the main looper has handled the
    // previous one, so rapid taps reach target.onClick once. target is final so the anonymous
    // class can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_zan, "field 'tvZan'");
    target.tvZan = finder.castView(view, R.id.tv_zan, "field 'tvZan'");
    view = finder.findRequiredView(source, R.id.img_comment, "field 'imgComment' and method 'onClick'");
    target.imgComment = finder.castView(view, R.id.img_comment, "field 'imgComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment'");
    target.tvComment = finder.castView(view, R.id.tv_comment, "field 'tvComment'");
    view = finder.findRequiredView(source, R.id.ll_edit, "field 'llEdit'");
    target.llEdit = finder.castView(view, R.id.ll_edit, "field 'llEdit'");
    // The views from here on only get listeners and are not stored in any field.
    view = finder.findRequiredView(source, R.id.rl_edit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.img_share, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.et_comment, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.img_emoji, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_send_comment, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Only the six stored fields are nulled; the click listeners set on the views are left in place.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.imgZan = null;
    target.tvZan = null;
    target.imgComment = null;
    target.tvComment = null;
    target.llEdit = null;
  }
}
