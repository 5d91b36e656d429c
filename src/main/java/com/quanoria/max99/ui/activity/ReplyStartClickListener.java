/*
 * After the login check passes, opens CommentActivity for a new comment on the page's target, with
 * request code 10, passing its id, name, type, content and image URL.
 */
package com.quanoria.max99.ui.activity;

import android.content.Intent;
import android.view.View;

import com.quanoria.max99.util.CommonUtils;

//点击回复
class ReplyStartClickListener implements View.OnClickListener {

	final CommentListNewActivity activity;

	ReplyStartClickListener(CommentListNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (CommonUtils.islogin(this.activity.activity)) {
			Intent intent = new Intent(this.activity.activity, CommentActivity.class);
			intent.putExtra("id", this.activity.targetId);
			intent.putExtra("name", this.activity.name);
			// An empty content is replaced on the activity itself with "This is an activity", so
			// later clicks also send that default.
			if (CommonUtils.StrIsNull(this.activity.content)) {
				this.activity.content = "这是一个活动";
			}
			intent.putExtra("type", this.activity.type);
			intent.putExtra("info", this.activity.content);
			intent.putExtra("img", this.activity.imgUrl);
			this.activity.activity.startActivityForResult(intent, 10);
		}
	}
}
