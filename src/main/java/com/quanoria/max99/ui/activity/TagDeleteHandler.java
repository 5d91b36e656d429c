/*
 * Handles the reply to a tag delete request made through a TagDeleteConfirmListener. When
 * CommentHttp.getMsg accepts the message, it shows a success toast, removes the tag at the
 * listener's position from the activity list and refreshes the adapter.
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.quanoria.max99.http.api.CommentHttp;

class TagDeleteHandler extends Handler {

    final TagDeleteConfirmListener owner;

    TagDeleteHandler(TagDeleteConfirmListener owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (CommentHttp.getMsg(owner.parent.activity.activity, msg)) {
            owner.parent.activity.showToast("删除标签成功");
            // The row is removed by index, so the list must not have been reordered between the
            // delete click and this reply.
            owner.parent.activity.list.remove(owner.position);
            owner.parent.activity.adapter.notifyDataSetChanged();
        }
    }
}
