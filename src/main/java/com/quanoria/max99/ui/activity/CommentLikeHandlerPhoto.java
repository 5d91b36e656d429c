/*
 * Takes the reply to a like sent from a row's like count for the photo case; when NewsApi.getMsg
 * accepts it, a toast appears and the row's count text is updated.
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.quanoria.max99.http.api.NewsApi;

class CommentLikeHandlerPhoto extends Handler {

	final CommentListLikeClickListener owner;

	CommentLikeHandlerPhoto(CommentListLikeClickListener listener) {
		this.owner = listener;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (NewsApi.getMsg(this.owner.adapter.activity.activity, msg)) {
			this.owner.adapter.activity.showToast("点赞成功~");
			// The item's stored count string is parsed and raised by one, so "7" becomes "8"; a
			// non-numeric count throws NumberFormatException.
			this.owner.holder.likeCount.setText(Integer.valueOf(Integer.valueOf(this.owner.item.getLikecount()).intValue() + 1) + "");
		}
	}
}
