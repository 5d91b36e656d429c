/*
 * Handles the report reply started by ReportPopupClickListener: when CommentHttp.getMsg accepts
 * the message, a long "Submitted" toast appears, and the list is left unchanged.
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.quanoria.max99.http.api.CommentHttp;

class ReportCommentHandler extends Handler {

	final ReportPopupClickListener owner;

	ReportCommentHandler(ReportPopupClickListener listener) {
		this.owner = listener;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (CommentHttp.getMsg(this.owner.activity.activity, msg)) {
			Toast.makeText(this.owner.activity.activity, "提交成功", Toast.LENGTH_LONG).show();
		}
	}
}
