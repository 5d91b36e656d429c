package com.quanoria.max99.ui.activity;

import android.view.View;

import com.quanoria.max99.http.api.CommentHttp;
import com.quanoria.max99.ui.model.DtPlItem;
import com.quanoria.max99.util.CommonUtils;

/**
 * Counterpart of DtPlLikeClickListener for the dislike button. The handler chosen from the current
 * isLike state changes the count only after a successful reply.
 */
class DtPlDislikeClickListener implements View.OnClickListener {
		final DtPlAdapter adapter;
		final DtPlItem item;
		final DtPlViewHolder holder;
		DtPlDislikeClickListener( DtPlAdapter activity, DtPlItem item, 
				DtPlViewHolder holder) {
			this.adapter = activity;
			this.item = item;
			this.holder = holder;
		}
		public void onClick(View v) {
			// Ignored when not logged in or when isLike is outside "0" to "2".
			if (CommonUtils.islogin(adapter.activity.activity)) {
				if (item.getIsLike().equals("0")) {
					//添加踩
					CommentHttp.AddCai(adapter.activity.activity, item.getId(), "2", true, new DislikeHandler( this));
				}else if (item.getIsLike().equals("1")) {
					//踩过点赞
					CommentHttp.AddCai(adapter.activity.activity, item.getId(), "2", true, new DtPlDislikeFromLikeHandler( this));
				}else if (item.getIsLike().equals("2")) {
					//取消踩
					CommentHttp.DelCai(adapter.activity.activity, item.getId(), "2", true, new DtPlCancelDislikeHandler( this));
				}
			}
		}
	}
