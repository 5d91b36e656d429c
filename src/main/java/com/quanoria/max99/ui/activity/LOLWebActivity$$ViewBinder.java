/*
 * Binds the loading-animation layout and the web view of LOLWebActivity by id, casting each to its
 * field type; unbind clears both fields, and no click handlers are attached.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.quanoria.max99.R;

public class LOLWebActivity$$ViewBinder<T extends com.quanoria.max99.ui.activity.LOLWebActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_loading_animation, "field 'layoutLoadingAnimation'");
    target.layoutLoadingAnimation = finder.castView(view, R.id.layout_loading_animation, "field 'layoutLoadingAnimation'");
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
  }

  @Override public void unbind(T target) {
    target.layoutLoadingAnimation = null;
    target.webview = null;
  }
}
