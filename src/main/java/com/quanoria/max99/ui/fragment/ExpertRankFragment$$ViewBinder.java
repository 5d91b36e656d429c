/*
 * Finds three views of ExpertRankFragment by id and stores them in its fields. Each lookup fails
 * with the quoted field name if the view is missing. unbind clears the same three fields.
 */
package com.quanoria.max99.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.quanoria.max99.R;

public class ExpertRankFragment$$ViewBinder<T extends com.quanoria.max99.ui.fragment.ExpertRankFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an error that names the quoted field when the id is absent; castView
    // then casts the view to the field's type.
    view = finder.findRequiredView(source, R.id.layout_rg, "field 'layoutRg'");
    target.layoutRg = finder.castView(view, R.id.layout_rg, "field 'layoutRg'");
    view = finder.findRequiredView(source, R.id.rv_honor_rank, "field 'mRvHonorRank'");
    target.mRvHonorRank = finder.castView(view, R.id.rv_honor_rank, "field 'mRvHonorRank'");
    view = finder.findRequiredView(source, R.id.tv_rank_filter, "field 'mTvRankFilter'");
    target.mTvRankFilter = finder.castView(view, R.id.tv_rank_filter, "field 'mTvRankFilter'");
  }

  /**
   * Nulling the fields stops the fragment from holding views that have been destroyed.
   */
  @Override public void unbind(T target) {
    target.layoutRg = null;
    target.mRvHonorRank = null;
    target.mTvRankFilter = null;
  }
}
