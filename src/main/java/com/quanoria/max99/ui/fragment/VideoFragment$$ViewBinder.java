/*
 * Connects VideoFragment's two RecyclerView fields to the views with ids rv_menu and rv_content.
 * bind looks each view up in the source and fails if either is missing, and unbind clears both
 * fields.
 */
package com.quanoria.max99.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.quanoria.max99.R;

public class VideoFragment$$ViewBinder<T extends com.quanoria.max99.ui.fragment.VideoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_menu, "field 'rvMenu'");
    target.rvMenu = finder.castView(view, R.id.rv_menu, "field 'rvMenu'");
    view = finder.findRequiredView(source, R.id.rv_content, "field 'rvContent'");
    target.rvContent = finder.castView(view, R.id.rv_content, "field 'rvContent'");
  }

  @Override
  public void unbind(T target) {
    target.rvMenu = null;
    target.rvContent = null;
  }
}
