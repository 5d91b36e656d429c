/*
 * Handles taps on a comment's like icon for signed-in users, choosing the server call and reply
 * handler from the comment's current vote state. Each reply handler updates the same item and
 * holder this listener captured.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

import com.quanoria.max99.http.api.CommentHttp;
import com.quanoria.max99.ui.model.DtPlItem;
import com.quanoria.max99.util.CommonUtils;

class LikeClickListener implements View.OnClickListener {

    final CommentListNewAdapter adapter;
    final DtPlItem item;
    final CommentViewHolder holder;

    LikeClickListener(CommentListNewAdapter adapter,DtPlItem item,CommentViewHolder holder){
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (CommonUtils.islogin(adapter.activity.activity)) {
            // No vote adds a like (count +1); liked removes it (count -1); disliked switches to
            // liked (count +2, e.g. -1 to 1). Any other value does nothing.
            if (item.getIsLike().equals("0")) {
                CommentHttp.AddZan(adapter.activity.activity, item.getId(), adapter.activity.replyType, true, new LikeSuccessHandler(this));
            } else if (item.getIsLike().equals("1")) {
                CommentHttp.DelZan(adapter.activity.activity, item.getId(), adapter.activity.replyType, true, new CancelLikeHandler(this));
            } else if (item.getIsLike().equals("2")) {
                CommentHttp.AddZan(adapter.activity.activity, item.getId(), adapter.activity.replyType, true, new LikeFromDislikeHandler(this));
            }
        }
    }
}
