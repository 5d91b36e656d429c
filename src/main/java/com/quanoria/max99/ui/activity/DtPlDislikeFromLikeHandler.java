/*
 * Handles the reply to a dislike sent while the item was in state "1". On success it sets isLike
 * to "2" and subtracts two: one undoes the +1 of state "1" and one applies the -1 of state "2",
 * e.g. "5" becomes "3". It then redraws via refzan.
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.quanoria.max99.http.api.CommentHttp;

class DtPlDislikeFromLikeHandler extends Handler {
		final  DtPlDislikeClickListener clickListener;
		DtPlDislikeFromLikeHandler(  DtPlDislikeClickListener listener) {
			this.clickListener = listener;
		}
		
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (CommentHttp.getMsg( clickListener.adapter.activity.activity, msg)) {
				Toast.makeText(clickListener.adapter.context, "踩成功",Toast.LENGTH_LONG).show();
				clickListener.item.setIsLike("2");
				int num = Integer.valueOf(clickListener.item.getLikecount()) - 2;
				clickListener.item.setLikecount(num + "");
				clickListener.adapter.refzan(clickListener.holder, clickListener.item);

			}
			
		}
	}
