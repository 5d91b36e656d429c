package com.quanoria.max99.ui.activity;

import android.view.View;

import com.quanoria.max99.http.api.CommentApi;
import com.quanoria.max99.util.CommonUtils;

class ZanClickListener implements View.OnClickListener {
	final DynamicDetailActivity activity;
	 ZanClickListener(DynamicDetailActivity activity) {
			this.activity = activity;
		}
	
	@Override
	public void onClick(View v) {
		// Sends nothing when not logged in. The reply is delivered to activity.handler.
		if (CommonUtils.islogin(activity.activity)) {
			CommentApi.zan(activity.activity, activity.dynamicId, true, activity.handler);
		}
	}

}
