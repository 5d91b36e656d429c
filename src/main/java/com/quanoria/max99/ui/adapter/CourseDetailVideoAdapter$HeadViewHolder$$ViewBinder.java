/*
 * Fills the course header holder's eight view fields from the header layout and clears them on
 * unbind. Lookups run in a fixed order, and the first missing id stops the rest, because
 * findRequiredView throws. castView converts each view to its field's declared type, so the view
 * behind ll_tag must be an AdjustableLinearLayout.
 */
package com.quanoria.max99.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanoria.max99.R;
import com.quanoria.max99.ui.widget.AdjustableLinearLayout;

public class CourseDetailVideoAdapter$HeadViewHolder$$ViewBinder<T extends CourseDetailVideoAdapter.HeadViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The ids tv_mark and tv_title also occur in the item layout. Each holder binds against its own
   * inflated view, so the shared ids do not clash.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_mark, "field 'tvMark'");
    target.tvMark = finder.castView(view, R.id.tv_mark, "field 'tvMark'");
    view = finder.findRequiredView(source, R.id.ll_left, "field 'llLeft'");
    target.llLeft = finder.castView(view, R.id.ll_left, "field 'llLeft'");
    view = finder.findRequiredView(source, R.id.tv_auth, "field 'tvAuth'");
    target.tvAuth = finder.castView(view, R.id.tv_auth, "field 'tvAuth'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.iv_down, "field 'ivDown'");
    target.ivDown = finder.castView(view, R.id.iv_down, "field 'ivDown'");
    view = finder.findRequiredView(source, R.id.tv_des, "field 'tvDes'");
    target.tvDes = finder.castView(view, R.id.tv_des, "field 'tvDes'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ll_tag, "field 'llTag'");
    target.llTag = finder.castView(view, R.id.ll_tag, "field 'llTag'");
  }

  /**
   * Releases all eight references that bind assigned, in the same order.
   */
  @Override public void unbind(T target) {
    target.tvMark = null;
    target.llLeft = null;
    target.tvAuth = null;
    target.tvTime = null;
    target.ivDown = null;
    target.tvDes = null;
    target.tvTitle = null;
    target.llTag = null;
  }
}
