/*
 * Like button for one comment row. When CommonUtils.islogin passes, it sends CommentApi.Zanpl with
 * the dynamic id and the comment id, and LikeResultHandler later updates this row's like count
 * text.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

import com.quanoria.max99.http.api.CommentApi;
import com.quanoria.max99.ui.model.NewPLItem;
import com.quanoria.max99.util.CommonUtils;

class DynamicDetailCommentLikeClickListener implements View.OnClickListener {
    /**
     * Both the holder and the item are the ones captured when the row was bound, and
     * LikeResultHandler reads both.
     */
    final DynamicDetailCommentViewHolder holder;
    final DynamicDetailCommentAdapter adapter;
    final NewPLItem item;

    DynamicDetailCommentLikeClickListener(
            DynamicDetailCommentAdapter adapter, NewPLItem item,
            DynamicDetailCommentViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (CommonUtils.islogin(adapter.activity.activity)) {
            CommentApi.Zanpl(adapter.activity.activity, adapter.activity.dynamicId, item.getId(), true, new LikeResultHandler(this));
        }
    }
}
