/*
 * ButterKnife binder for AchieveActivity: bind finds the required medal list and back button,
 * stores the list in the target and wires the back click through AchieveClickListener; unbind
 * clears the list field.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.quanoria.max99.R;

public class AchieveActivity$$ViewBinder<T extends AchieveActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_medal, "field 'rvMedal'");
    target.rvMedal = finder.castView(view, R.id.rv_medal, "field 'rvMedal'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(new AchieveClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.rvMedal = null;
  }
}
