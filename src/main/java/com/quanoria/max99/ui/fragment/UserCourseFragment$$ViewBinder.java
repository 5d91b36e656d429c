/*
 * Binds UserCourseFragment's six view fields to the views with matching ids under source, and
 * routes clicks on seven ids to its onClick. Each view is looked up as required and cast to the
 * field's type. The quoted string names the field or method in the error raised when a view is
 * missing or has the wrong type. unbind clears only the six fields, so the click listeners stay
 * set on the views.
 */
package com.quanoria.max99.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanoria.max99.R;

public class UserCourseFragment$$ViewBinder<T extends UserCourseFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_honor_cover, "field 'mIvHonorCover'");
    target.mIvHonorCover = (ImageView) finder.castView(view, R.id.iv_honor_cover, "field 'mIvHonorCover'");
    view = finder.findRequiredView(source, R.id.tv_honor_desc, "field 'mTvHonorDesc'");
    target.mTvHonorDesc = (TextView) finder.castView(view, R.id.tv_honor_desc, "field 'mTvHonorDesc'");
    view = finder.findRequiredView(source, R.id.tv_train_finished, "field 'mTvTrainFinished'");
    target.mTvTrainFinished = (TextView) finder.castView(view, R.id.tv_train_finished, "field 'mTvTrainFinished'");
    view = finder.findRequiredView(source, R.id.tv_hero_finished, "field 'mTvHeroFinished'");
    target.mTvHeroFinished = (TextView) finder.castView(view, R.id.tv_hero_finished, "field 'mTvHeroFinished'");
    view = finder.findRequiredView(source, R.id.tv_max_honor, "field 'mTvMaxHonor'");
    target.mTvMaxHonor = (TextView) finder.castView(view, R.id.tv_max_honor, "field 'mTvMaxHonor'");
    view = finder.findRequiredView(source, R.id.tv_updata_course, "field 'tvUpdataCourse'");
    target.tvUpdataCourse = (TextView) finder.castView(view, R.id.tv_updata_course, "field 'tvUpdataCourse'");
    // Each of the seven click targets gets its own listener, and all of them call the same
    // onClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.layout_my_course, "method 'onClick'");
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself, so a fast
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_my_cache, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_my_honor, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_honor_rank, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_train_record, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_bind_account, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Reached through ButterKnife.unbind in the fragment's onDestroyView. The fields stay null until
   * the next bind.
   */
  @Override public void unbind(T target) {
    target.mIvHonorCover = null;
    target.mTvHonorDesc = null;
    target.mTvTrainFinished = null;
    target.mTvHeroFinished = null;
    target.mTvMaxHonor = null;
    target.tvUpdataCourse = null;
  }
}
