/*
 * Handles taps on a comment's dislike icon for signed-in users, choosing the server call and reply
 * handler from the comment's current vote state. Each reply handler updates the same item and
 * holder this listener captured.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

import com.quanoria.max99.http.api.CommentHttp;
import com.quanoria.max99.ui.model.DtPlItem;
import com.quanoria.max99.util.CommonUtils;

class DislikeClickListener implements View.OnClickListener {

    final CommentListNewAdapter adapter;
    final DtPlItem item;
    final CommentViewHolder holder;

    DislikeClickListener(CommentListNewAdapter adapter,DtPlItem item,CommentViewHolder holder){
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (CommonUtils.islogin(adapter.activity.activity)) {
            // No vote adds a dislike (count -1); liked switches to disliked (count -2, e.g. 5 to
            // 3); disliked removes it (count +1). Any other value does nothing.
            if (item.getIsLike().equals("0")) {
                CommentHttp.AddCai(adapter.activity.activity, item.getId(), adapter.activity.replyType, true, new DislikeSuccessHandler(this));
            } else if (item.getIsLike().equals("1")) {
                CommentHttp.AddCai(adapter.activity.activity, item.getId(), adapter.activity.replyType, true, new DislikeFromLikeHandler(this));
            } else if (item.getIsLike().equals("2")) {
                CommentHttp.DelCai(adapter.activity.activity, item.getId(), adapter.activity.replyType, true, new CancelDislikeHandler(this));
            }
        }
    }
}
