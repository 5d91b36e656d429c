/*
 * Handles the delete-comment reply: on success it shows a "Deleted" toast and reloads the list
 * from the first page.
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.quanoria.max99.http.api.CommentHttp;

class DeleteCommentHandler extends Handler {

	final ReportPopupClickListener owner;

	DeleteCommentHandler(ReportPopupClickListener listener) {
		this.owner = listener;
	}

	@Override
	public void handleMessage(Message msg) {
		if (CommentHttp.getMsg(this.owner.activity.activity, msg)) {
			Toast.makeText(this.owner.activity.activity, "删除成功", Toast.LENGTH_LONG).show();
			// This is set before refreshing because CommentListHandler clears the list only when
			// pageIndex is 1.
			this.owner.activity.pageIndex = 1;
			this.owner.activity.listView.setRefreshing();
		}
	}
}
