/*
 * Handles the like button of the popup built by CommentPopupClickListener. It dismisses the popup
 * first in every case. Then, only if logged in, it sends a like for that listener's item through
 * VideoApi (commentType 1), NewsApi (0) or PhotoCommentApi (any other value). The matching
 * LikeResultHandler updates the anchor view's count on success.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;
import android.widget.PopupWindow;

import com.quanoria.max99.http.api.NewsApi;
import com.quanoria.max99.http.api.PhotoCommentApi;
import com.quanoria.max99.http.api.VideoApi;
import com.quanoria.max99.util.CommonUtils;

class PopupLikeClickListener implements View.OnClickListener {

	final CommentPopupClickListener owner;
	final PopupWindow window;

	PopupLikeClickListener(CommentPopupClickListener listener, PopupWindow window) {
		this.owner = listener;
		this.window = window;
	}

	@Override
	public void onClick(View view) {
		this.window.dismiss();
		if (CommonUtils.islogin(this.owner.activity.activity)) {
			if (this.owner.activity.commentType == 1) {
				VideoApi.Zanpl(this.owner.activity.activity, this.owner.activity.newsId, this.owner.item.getId(), true, new LikeResultHandlerVideo(this));
			} else if (this.owner.activity.commentType == 0) {
				NewsApi.Zanpl(this.owner.activity.activity, this.owner.activity.newsId, this.owner.item.getId(), true, new LikeResultHandlerNews(this));
			} else {
				PhotoCommentApi.Zanpl(this.owner.activity.activity, this.owner.activity.newsId, this.owner.item.getId(), true,
						new LikeResultHandlerPhoto(this));
			}
		}
	}
}
