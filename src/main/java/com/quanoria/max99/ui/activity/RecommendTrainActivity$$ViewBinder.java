/*
 * Connects a RecommendTrainActivity to its layout: bind finds the list, title and add-camp views
 * by id, casts them into the target's fields, and routes clicks on im_search to target.onClick
 * through a debouncing listener; unbind clears those three fields.
 */
package com.quanoria.max99.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanoria.max99.R;

public class RecommendTrainActivity$$ViewBinder<T extends RecommendTrainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout missing one of these ids fails here; the quoted text
    // names the field or method in that failure message.
    view = finder.findRequiredView(source, R.id.rv_content, "field 'rvContent'");
    target.rvContent = finder.castView(view, R.id.rv_content, "field 'rvContent'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.ll_add_camp, "field 'll_add_camp'");
    target.ll_add_camp = finder.castView(view, R.id.ll_add_camp, "field 'll_add_camp'");
    view = finder.findRequiredView(source, R.id.im_search, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.rvContent = null;
    target.tv_title = null;
    target.ll_add_camp = null;
  }
}
