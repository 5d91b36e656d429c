/*
 * Loads the next page of hot tags for AddTagActivity. It clears the current tags first, and the
 * request result is posted to activity.handler.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

import com.quanoria.max99.http.api.ReportHttp;

class HotTagRefreshListener implements View.OnClickListener {

	final AddTagActivity activity;
	HotTagRefreshListener(AddTagActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.tags.clear();
		// Pages cycle up to 9: from 9 the increment reaches 10, which is reset to 1.
		activity.page ++;
		// Wrap around to the first page
		if (activity.page == 10) {
			activity.page = 1;
		}
		ReportHttp.hotTagList(activity.activity, activity.page + "", true, activity.handler);
	}

}
