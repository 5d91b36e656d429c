/*
 * When NewsApi.getMsg accepts the like reply, shows a toast and sets the row's like count text to
 * the item's stored count plus one. For example, a stored "4" is shown as "5".
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.quanoria.max99.http.api.NewsApi;

class LikePopupResultHandler extends Handler {
    final LikePopupClickListener listener;

    LikePopupResultHandler(LikePopupClickListener likePopupClickListener) {
        this.listener = likePopupClickListener;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (NewsApi.getMsg(listener.parent.adapter.activity.activity, msg)) {
            listener.parent.adapter.activity.showToast("点赞成功~");
            // The holder and item are the ones the parent popup listener captured when the row was
            // clicked.
            listener.parent.holder.likeCount
                    .setText(Integer.valueOf(listener.parent.item
                            .getLikecount()).intValue() + 1 + "");
        }
    }
}
