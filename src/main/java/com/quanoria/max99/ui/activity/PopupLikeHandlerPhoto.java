/*
 * Takes the photo-case reply to a like chosen from the row popup, toasting and updating the row's
 * like count when NewsApi.getMsg accepts the message.
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.quanoria.max99.http.api.NewsApi;

class PopupLikeHandlerPhoto extends Handler {

	final PopupActionClickListener owner;

	PopupLikeHandlerPhoto(PopupActionClickListener listener) {
		this.owner = listener;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (NewsApi.getMsg(this.owner.owner.adapter.activity.activity, msg)) {
			this.owner.owner.adapter.activity.showToast("点赞成功~");
			// The stored count string is parsed, so "7" becomes "8", while a non-numeric value
			// throws NumberFormatException.
			this.owner.owner.holder.likeCount.setText(Integer.valueOf(Integer.valueOf(this.owner.owner.item.getLikecount()) + 1) + "");
		}
	}
}
