/*
 * Handles the reply to a dislike sent from state "0". When CommentHttp.getMsg reports success it
 * sets isLike to "2", lowers the count by one and redraws the row through refzan.
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.quanoria.max99.http.api.CommentHttp;

class DislikeHandler extends Handler {
		final DtPlDislikeClickListener clickListener;
		DislikeHandler( DtPlDislikeClickListener listener) {
			this.clickListener = listener;
		}
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (CommentHttp.getMsg(clickListener.adapter.activity.activity, msg)) {
				Toast.makeText(clickListener.adapter.context, "踩成功", Toast.LENGTH_LONG).show();
				clickListener.item.setIsLike("2");
				// The count string is parsed, e.g. "7" becomes "6"; a non-numeric count makes
				// Integer.valueOf throw NumberFormatException.
				int num = Integer.valueOf(clickListener.item.getLikecount()) - 1;
				clickListener.item.setLikecount(num + "");
				clickListener.adapter.refzan(clickListener.holder, clickListener.item);
			}
			
		}
	}
