/*
 * Receives the like reply for the photo case from PopupLikeClickListener; when NewsApi.getMsg
 * accepts it, a toast appears and the anchor view shows the count plus one.
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.quanoria.max99.http.api.NewsApi;

class LikeResultHandlerPhoto extends Handler {

	final PopupLikeClickListener owner;

	LikeResultHandlerPhoto(PopupLikeClickListener listener) {
		this.owner = listener;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (NewsApi.getMsg(this.owner.owner.activity.activity, msg)) {
			this.owner.owner.activity.showToast("点赞成功~");
			// A count of "7" shows as "8"; a non-numeric count throws NumberFormatException.
			this.owner.owner.anchorView.setText(Integer.valueOf(Integer.valueOf(this.owner.owner.item.getLikecount()).intValue() + 1) + "");
		}
	}
}
