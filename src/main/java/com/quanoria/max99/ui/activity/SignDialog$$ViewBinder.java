/*
 * Wires SignDialog's annotated fields to views in its layout and hooks tv_info clicks to
 * SignDialog.onClick. bind runs when ButterKnife.bind is called on the dialog after
 * setContentView, and unbind clears the three fields again.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanoria.max99.R;

public class SignDialog$$ViewBinder<T extends SignDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing, so dialog_sign must contain all three views.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo' and method 'onClick'");
    target.tvInfo = finder.castView(view, R.id.tv_info, "field 'tvInfo'");
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap opens the event detail
    // screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.img_chest, "field 'imgChest'");
    target.imgChest = finder.castView(view, R.id.img_chest, "field 'imgChest'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.tvInfo = null;
    target.imgChest = null;
  }
}
