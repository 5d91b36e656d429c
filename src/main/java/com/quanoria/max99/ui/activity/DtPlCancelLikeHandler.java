/*
 * Handles the reply to removing a like. On success per CommentHttp.getMsg it moves isLike from "1"
 * to "0", lowers the count by one (e.g. "5" to "4") and redraws the row's icons and count through
 * refzan.
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.quanoria.max99.http.api.CommentHttp;

class DtPlCancelLikeHandler extends Handler {
		final DtPlLikeClickListener clickListener;
		DtPlCancelLikeHandler( DtPlLikeClickListener listener) {
			this.clickListener = listener;
		}
		
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (CommentHttp.getMsg(clickListener.adapter.activity.activity, msg)) {
				Toast.makeText(clickListener.adapter.context, "取消点赞成功",Toast.LENGTH_LONG).show();
				clickListener.item.setIsLike("0");
				int num = Integer.valueOf(clickListener.item.getLikecount()) - 1;
				clickListener.item.setLikecount(num + "");
				clickListener.adapter.refzan(clickListener.holder, clickListener.item);
			}
		}
	}
