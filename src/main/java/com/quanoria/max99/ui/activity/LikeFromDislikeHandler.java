/*
 * Handles the reply to a like on a comment that was disliked, marking it liked and raising its
 * count.
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.quanoria.max99.http.api.CommentHttp;

class LikeFromDislikeHandler extends Handler {
    final LikeClickListener clickListener;
    LikeFromDislikeHandler(LikeClickListener clickListener){
        this.clickListener = clickListener;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (CommentHttp.getMsg(clickListener.adapter.activity.activity, msg)) {
            Toast.makeText(clickListener.adapter.context, "点赞成功", Toast.LENGTH_LONG).show();
            clickListener.item.setIsLike("1");
            // Plus two: one undoing the dislike, one for the like, e.g. "-1" becomes "1".
            clickListener.item.setLikecount("" + (Integer.valueOf(clickListener.item.getLikecount()) + 2));
            clickListener.adapter.refzan(clickListener.holder, clickListener.item);
        }
    }
}
