/*
 * Handles the reply to a dislike placed on a comment that was liked, marking it disliked and
 * lowering its net count.
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.quanoria.max99.http.api.CommentHttp;

class DislikeFromLikeHandler extends Handler {

    final DislikeClickListener clickListener;

    DislikeFromLikeHandler(DislikeClickListener clickListener){
        this.clickListener = clickListener;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (CommentHttp.getMsg(clickListener.adapter.activity.activity, msg)) {
            Toast.makeText(clickListener.adapter.context, "踩成功", Toast.LENGTH_LONG).show();
            clickListener.item.setIsLike("2");
            // Minus two: one to undo the like, one for the dislike, e.g. "4" becomes "2".
            clickListener.item.setLikecount("" + (Integer.valueOf(clickListener.item.getLikecount()) - 2));
            clickListener.adapter.refzan(clickListener.holder, clickListener.item);
        }
    }
}
