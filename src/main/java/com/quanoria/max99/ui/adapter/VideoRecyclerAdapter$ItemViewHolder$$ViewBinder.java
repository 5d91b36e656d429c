/*
 * Binds the eleven views of a comment row into the item holder's fields by id and clears them
 * again in unbind. Unlike the head binder it attaches no listeners, since the row's click is set
 * up in the holder's constructor.
 */
package com.quanoria.max99.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.quanoria.max99.R;

public class VideoRecyclerAdapter$ItemViewHolder$$ViewBinder<T extends VideoRecyclerAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row's root view, as passed by the ButterKnife.bind call in the item holder's
   * constructor.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with its quoted description if item_new_pl lacks the id, so that layout
    // must define all eleven.
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.img_v, "field 'imgV'");
    target.imgV = finder.castView(view, R.id.img_v, "field 'imgV'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_zan, "field 'tvZan'");
    target.tvZan = finder.castView(view, R.id.tv_zan, "field 'tvZan'");
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.tv_info, "field 'tvInfo'");
    view = finder.findRequiredView(source, R.id.tv_replyname, "field 'tvReplyname'");
    target.tvReplyname = finder.castView(view, R.id.tv_replyname, "field 'tvReplyname'");
    view = finder.findRequiredView(source, R.id.tv_replycontent, "field 'tvReplycontent'");
    target.tvReplycontent = finder.castView(view, R.id.tv_replycontent, "field 'tvReplycontent'");
    view = finder.findRequiredView(source, R.id.ll_reply, "field 'llReply'");
    target.llReply = finder.castView(view, R.id.ll_reply, "field 'llReply'");
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    // The field is a plain View, so the found view is stored without a cast.
    target.view = view;
    view = finder.findRequiredView(source, R.id.img_tag, "field 'imgTag'");
    target.imgTag = finder.castView(view, R.id.img_tag, "field 'imgTag'");
  }

  /**
   * Only drops the holder's references; nothing is removed from the layout.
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
