package com.quanoria.max99.ui.activity;

import com.quanoria.max99.http.api.CommentHttp;
import com.quanoria.max99.util.FinishClickListener;

class DeleteCollConfirmCallback implements FinishClickListener {

	final DeleteCollClickListener parent;
	DeleteCollConfirmCallback(DeleteCollClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onFinishClick() {
		// Sends the selected ids in one delete request. The result is posted to
		// activity.messageHandler.
		CommentHttp.DelCollAll(parent.activity.activity, parent.activity.selectedIdList, true, parent.activity.messageHandler);
	}

}
