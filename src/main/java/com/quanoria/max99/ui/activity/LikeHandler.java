/*
 * Handles the reply to a like sent from state "0". When CommentHttp.getMsg reports success it
 * shows a toast, sets isLike to "1", raises the count by one (e.g. "4" to "5") and redraws via
 * refzan.
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.quanoria.max99.http.api.CommentHttp;

	class LikeHandler extends Handler {
		final DtPlLikeClickListener clickListener;
		LikeHandler(DtPlLikeClickListener listener) {
			this.clickListener = listener;
		}

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (CommentHttp.getMsg(clickListener.adapter.activity.activity, msg)) {
				Toast.makeText(clickListener.adapter.context, "点赞成功",Toast.LENGTH_LONG).show();
				clickListener.item.setIsLike("1");
				int num = Integer.valueOf(clickListener.item.getLikecount()) + 1;
				clickListener.item.setLikecount(num + "");
				clickListener.adapter.refzan(clickListener.holder, clickListener.item);
			}
		}
	}
