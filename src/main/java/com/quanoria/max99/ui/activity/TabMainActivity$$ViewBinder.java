/*
 * Attaches click listeners to two required views of a TabMainActivity when bind is called; unbind
 * releases nothing, since no view references are stored in the target.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class TabMainActivity$$ViewBinder<T extends com.quanoria.max99.ui.activity.TabMainActivity> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    // Fails when the view is absent; the description string only names the binding in that error.
    view = finder.findRequiredView(source, 2131493292, "method 'onClick'");
    view.setOnClickListener(new TabMainFirstClickListener(this, target));
    view = finder.findRequiredView(source, 2131493293, "method 'onClick'");
    view.setOnClickListener(new TabMainSecondClickListener(this, target));
  }

  @Override public void unbind(T target) {
  }
}
