/*
 * Handles the reply to a like sent while the item was in state "2". On success it sets isLike to
 * "1" and adds two, undoing the dislike and applying the like, e.g. "3" becomes "5", then redraws
 * via refzan.
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.quanoria.max99.http.api.CommentHttp;

class DtPlLikeFromDislikeHandler extends Handler {
		final DtPlLikeClickListener clickListener;
		DtPlLikeFromDislikeHandler( DtPlLikeClickListener listener) {
			this.clickListener = listener;
		}

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (CommentHttp.getMsg(clickListener.adapter.activity.activity, msg)) {
				Toast.makeText(clickListener.adapter.context, "点赞成功",Toast.LENGTH_LONG).show();
				clickListener.item.setIsLike("1");
				int num = Integer.valueOf(clickListener.item.getLikecount())+2;
				clickListener.item.setLikecount(num + "");
				clickListener.adapter.refzan(clickListener.holder, clickListener.item);
			}
		}
	}
