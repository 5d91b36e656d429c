/*
 * Handles the reply to a video comment like, checked with NewsApi.getMsg. On success it shows a
 * toast and sets the count view to the stored like count plus one; e.g. "4" is shown as 5.
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.quanoria.max99.http.api.NewsApi;

class VideoCommentLikeHandler extends Handler {
    final CommentLikeClickListener owner;

    VideoCommentLikeHandler(CommentLikeClickListener commentlikeclicklistener) {
        super();
        owner = commentlikeclicklistener;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // The item's stored count is only read, never changed; a non-numeric count throws
        // NumberFormatException.
        if (NewsApi.getMsg(owner.activity.activity, message)) {
            owner.activity.showToast("\u70b9\u8d5e\u6210\u529f~");
            owner.textView.setText((new StringBuilder()).append(1 + Integer.valueOf(owner.item.getLikecount()).intValue()).append("").toString());
        }
    }

}
