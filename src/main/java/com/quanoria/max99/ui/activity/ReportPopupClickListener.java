/*
 * Acts on a comment from its popup. The comment is deleted when its uid matches the user's uidd or
 * the user's identity is "4"; otherwise it is reported. Delete replies go to DeleteCommentHandler
 * and report replies to ReportCommentHandler, and the popup closes at once without waiting for
 * either.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;
import android.widget.PopupWindow;

import com.quanoria.max99.http.api.CommentHttp;
import com.quanoria.max99.http.api.ReportHttp;
import com.quanoria.max99.ui.model.DtPlItem;

class ReportPopupClickListener implements View.OnClickListener {

	final CommentListNewActivity activity;
	final DtPlItem item;
	final PopupWindow window;

	ReportPopupClickListener(CommentListNewActivity activity, DtPlItem item, PopupWindow window) {
		this.activity = activity;
		this.item = item;
		this.window = window;
	}

	@Override
	public void onClick(View view) {
		// The item's uid must not be null, or equals throws before the identity check runs.
		if (item.getUid().equals(activity.userInfo.getUidd()) || "4".equals(activity.userInfo.getIdentity())) {
			CommentHttp.Delpl(activity.activity, activity.targetId, item.getId(), activity.type, true, new DeleteCommentHandler(this));
		} else {
			ReportHttp.Jubao(activity.activity, item.getId(), activity.replyType, true, new ReportCommentHandler(this));
		}
		this.window.dismiss();
	}
}
