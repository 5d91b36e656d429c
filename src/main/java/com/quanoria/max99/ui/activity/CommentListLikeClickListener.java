/*
 * Sends a like for a comment when its like count is tapped, and does nothing unless
 * CommonUtils.islogin passes. commentType picks the API: 1 uses VideoApi, 0 uses NewsApi, and any
 * other value uses PhotoCommentApi. Each is paired with the matching CommentLikeHandler, which
 * updates this row's count.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

import com.quanoria.max99.http.api.NewsApi;
import com.quanoria.max99.http.api.PhotoCommentApi;
import com.quanoria.max99.http.api.VideoApi;
import com.quanoria.max99.ui.model.NewPLItem;
import com.quanoria.max99.util.CommonUtils;

class CommentListLikeClickListener implements View.OnClickListener {

	final CommentListAdapter adapter;
	final NewPLItem item;
	final ViewHolder holder;

	CommentListLikeClickListener(CommentListAdapter adapter, NewPLItem item, ViewHolder holder) {
		this.adapter = adapter;
		this.item = item;
		this.holder = holder;
	}

	@Override
	public void onClick(View view) {
		// The holder and item were captured at bind time, so the reply updates whatever comment
		// that holder shows when it arrives.
		if (CommonUtils.islogin(this.adapter.activity.activity)) {
			if (this.adapter.activity.commentType == 1) {
				VideoApi.Zanpl(this.adapter.activity.activity, this.adapter.activity.newsId, this.item.getId(), true, new CommentLikeHandlerVideo(this));
			} else if (this.adapter.activity.commentType == 0) {
				NewsApi.Zanpl(this.adapter.activity.activity, this.adapter.activity.newsId, this.item.getId(), true, new CommentLikeHandlerNews(this));
			} else {
				PhotoCommentApi.Zanpl(this.adapter.activity.activity, this.adapter.activity.newsId, this.item.getId(), true,
						new CommentLikeHandlerPhoto(this));
			}
		}
	}
}
