/*
 * On click, finishes CommentListNewActivity, which leaves this screen.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

	final CommentListNewActivity activity;

	FinishClickListener(CommentListNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}
