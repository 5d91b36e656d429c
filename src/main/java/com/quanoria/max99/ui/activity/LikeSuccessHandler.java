/*
 * Handles the reply to a like on a comment with no prior vote; on success it marks the comment
 * liked and redraws the row.
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.quanoria.max99.http.api.CommentHttp;

class LikeSuccessHandler extends Handler {
    final LikeClickListener clickListener;
    LikeSuccessHandler(LikeClickListener clickListener){
        this.clickListener = clickListener;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (CommentHttp.getMsg(clickListener.adapter.activity.activity, msg)) {
            Toast.makeText(clickListener.adapter.context, "点赞成功", Toast.LENGTH_LONG).show();
            clickListener.item.setIsLike("1");
            // The net count rises by one, e.g. "3" becomes "4"; a non-numeric count throws
            // NumberFormatException before the row is redrawn.
            clickListener.item.setLikecount("" + (Integer.valueOf(clickListener.item.getLikecount()) + 1));
            clickListener.adapter.refzan(clickListener.holder, clickListener.item);
        }
    }
}
