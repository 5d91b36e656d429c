/*
 * Handles the like button in the row popup opened by CommentItemClickListener. The popup is
 * dismissed first, even when the user is not logged in. A like for that listener's item then goes
 * through VideoApi when commentType is 1, NewsApi when it is 0, or PhotoCommentApi otherwise. Each
 * call gets the matching PopupLikeHandler, which updates the row's like count on success.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;
import android.widget.PopupWindow;

import com.quanoria.max99.http.api.NewsApi;
import com.quanoria.max99.http.api.PhotoCommentApi;
import com.quanoria.max99.http.api.VideoApi;
import com.quanoria.max99.util.CommonUtils;

class PopupActionClickListener implements View.OnClickListener {

	final CommentItemClickListener owner;
	final PopupWindow window;

	PopupActionClickListener(CommentItemClickListener listener, PopupWindow window) {
		this.owner = listener;
		this.window = window;
	}

	@Override
	public void onClick(View view) {
		this.window.dismiss();
		if (CommonUtils.islogin(this.owner.adapter.activity.activity)) {
			if (this.owner.adapter.activity.commentType == 1) {
				VideoApi.Zanpl(this.owner.adapter.activity.activity, this.owner.adapter.activity.newsId, this.owner.item.getId(), true, new PopupLikeHandlerVideo(this));
			} else if (this.owner.adapter.activity.commentType == 0) {
				NewsApi.Zanpl(this.owner.adapter.activity.activity, this.owner.adapter.activity.newsId, this.owner.item.getId(), true, new PopupLikeHandlerNews(this));
			} else {
				PhotoCommentApi.Zanpl(this.owner.adapter.activity.activity, this.owner.adapter.activity.newsId, this.owner.item.getId(), true,
						new PopupLikeHandlerPhoto(this));
			}
		}
	}
}
