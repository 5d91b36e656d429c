/*
 * Handles the reply to undoing a dislike. When CommentHttp.getMsg reports success it shows a
 * toast, resets isLike to "0", raises the count by one (e.g. "4" to "5") and redraws the row via
 * refzan.
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.quanoria.max99.http.api.CommentHttp;

class DtPlCancelDislikeHandler extends Handler {
		final DtPlDislikeClickListener clickListener;
		DtPlCancelDislikeHandler(DtPlDislikeClickListener listener) {
			this.clickListener = listener;
		}
		
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (CommentHttp.getMsg( clickListener.adapter.activity.activity, msg)) {
				Toast.makeText(clickListener.adapter.context, "取消踩成功",Toast.LENGTH_LONG).show();
				clickListener.item.setIsLike("0");
				int num = Integer.valueOf(clickListener.item.getLikecount())+1;
				clickListener.item.setLikecount(num + "");
				clickListener.adapter.refzan(clickListener.holder, clickListener.item);
			}
		}
	}
