/*
 * Handles the like button for one comment row, choosing by the item's isLike state which request
 * goes out and which handler updates the item when the reply arrives.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

import com.quanoria.max99.http.api.CommentHttp;
import com.quanoria.max99.ui.model.DtPlItem;
import com.quanoria.max99.util.CommonUtils;

	class DtPlLikeClickListener implements View.OnClickListener {
		final DtPlAdapter adapter;
		final DtPlItem item;
		final DtPlViewHolder holder;
		DtPlLikeClickListener(DtPlAdapter activity,  DtPlItem item,  DtPlViewHolder holder) {
			this.adapter = activity;
			this.item = item;
			this.holder = holder;
		}
		public void onClick(View v) {
			// When not logged in nothing is sent. The item and its count stay unchanged until a
			// handler reports success.
			if (CommonUtils.islogin(adapter.activity.activity)) {
				if (item.getIsLike().equals("0")) {
					//未赞或踩
					CommentHttp.AddZan(adapter.activity.activity, item.getId(), "2", true, new LikeHandler(this));
				}else if (item.getIsLike().equals("1")) {
					//取消点赞
					CommentHttp.DelZan(adapter.activity.activity, item.getId(), "2", true, new DtPlCancelLikeHandler(this));
				}else if (item.getIsLike().equals("2")) {
					//踩过赞
					CommentHttp.AddZan(adapter.activity.activity, item.getId(), "2", true, new DtPlLikeFromDislikeHandler(this));
				}
			}
		}

	}
