/*
 * Handles the server reply after a like is withdrawn, resetting the comment to no vote and
 * lowering its count by one.
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.quanoria.max99.http.api.CommentHttp;

class CancelLikeHandler extends Handler {
    final LikeClickListener clickListener;
    CancelLikeHandler(LikeClickListener clickListener){
        this.clickListener = clickListener;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (CommentHttp.getMsg(clickListener.adapter.activity.activity, msg)) {
            Toast.makeText(clickListener.adapter.context, "取消点赞成功", Toast.LENGTH_LONG).show();
            clickListener.item.setIsLike("0");
            // Parses the stored count, subtracts one and stores it back as text, e.g. "7" becomes
            // "6"; refzan then redraws the icons and number.
            clickListener.item.setLikecount(""+(Integer.valueOf(clickListener.item.getLikecount())-1));
            clickListener.adapter.refzan(clickListener.holder, clickListener.item);
        }
    }
}
