/*
 * Connects CourseTxtActivity to its layout: bind stores the list and the guide overlay in the
 * activity and makes a tap on the guide call onClick, which hides it, while unbind clears both
 * stored references.
 */
package com.quanoria.max99.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanoria.max99.R;

public class CourseTxtActivity$$ViewBinder<T extends CourseTxtActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_content, "field 'rvContent'");
    target.rvContent = finder.castView(view, R.id.rv_content, "field 'rvContent'");
    // The same view is both a bound field and a click target, which is why the description names
    // both; that text is used if the id is missing.
    view = finder.findRequiredView(source, R.id.view_guide, "field 'viewGuide' and method 'onClick'");
    target.viewGuide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.rvContent = null;
    target.viewGuide = null;
  }
}
