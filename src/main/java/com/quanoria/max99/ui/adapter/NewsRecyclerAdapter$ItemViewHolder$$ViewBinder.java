/*
 * Connects a NewsRecyclerAdapter.ItemViewHolder to the eleven views of one comment row for
 * ButterKnife. bind looks up each required id inside source and stores the view in the holder
 * field of the same name. It adds no click listeners, since the holder sets its own in its
 * constructor and in bindItem. unbind nulls all eleven fields.
 */
package com.quanoria.max99.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanoria.max99.R;

public class NewsRecyclerAdapter$ItemViewHolder$$ViewBinder<T extends NewsRecyclerAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so every one of these ids has to exist in the row layout;
   * castView then converts the view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = (View) finder.findRequiredView(source, R.id.img_v, "field 'imgV'");
    target.imgV = finder.castView(view, R.id.img_v, "field 'imgV'");
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = (View) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = (View) finder.findRequiredView(source, R.id.tv_zan, "field 'tvZan'");
    target.tvZan = finder.castView(view, R.id.tv_zan, "field 'tvZan'");
    view = (View) finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.tv_info, "field 'tvInfo'");
    view = (View) finder.findRequiredView(source, R.id.tv_replyname, "field 'tvReplyname'");
    target.tvReplyname = finder.castView(view, R.id.tv_replyname, "field 'tvReplyname'");
    view = (View) finder.findRequiredView(source, R.id.tv_replycontent, "field 'tvReplycontent'");
    target.tvReplycontent = finder.castView(view, R.id.tv_replycontent, "field 'tvReplycontent'");
    view = (View) finder.findRequiredView(source, R.id.ll_reply, "field 'llReply'");
    target.llReply = finder.castView(view, R.id.ll_reply, "field 'llReply'");
    // The view field is declared as a plain View, so the found view is assigned directly with no
    // cast.
    view = (View) finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
    view = (View) finder.findRequiredView(source, R.id.img_tag, "field 'imgTag'");
    target.imgTag = finder.castView(view, R.id.img_tag, "field 'imgTag'");
  }

  /**
   * Leaves the row's listeners in place and only drops the field references.
   */
  @Override public void unbind(T target) {
    target.img = null;
    target.imgV = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvZan = null;
    target.tvInfo = null;
    target.tvReplyname = null;
    target.tvReplycontent = null;
    target.llReply = null;
    target.view = null;
    target.imgTag = null;
  }
}
