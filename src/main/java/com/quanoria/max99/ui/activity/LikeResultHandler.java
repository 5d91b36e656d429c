/*
 * Result of the row's like button. When NewsApi.getMsg accepts the reply, it shows a toast and
 * sets the like count text to the item's stored count plus one.
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.quanoria.max99.http.api.NewsApi;

class LikeResultHandler extends Handler {
    final DynamicDetailCommentLikeClickListener listener;

    LikeResultHandler(DynamicDetailCommentLikeClickListener listener2) {
        this.listener = listener2;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (NewsApi.getMsg(listener.adapter.activity.activity, msg)) {
            listener.adapter.activity.showToast("点赞成功~");
            // Integer.valueOf needs a decimal integer string; "7" is shown as "8".
            listener.holder.likeCount
                    .setText(Integer.valueOf(listener.item
                            .getLikecount()).intValue() + 1 + "");
        }
    }
}
