/*
 * On any message, sets the view with id ll in MatchDetailActivity to GONE. The null check covers a
 * layout that has no such view, where nothing happens.
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.quanoria.max99.R;

class MatchDetailHideLoadingHandler extends Handler {
	final MatchDetailActivity activity;

	MatchDetailHideLoadingHandler(MatchDetailActivity matchdetailactivity) {
		activity = matchdetailactivity;
	}

	public void handleMessage(Message message) {
		super.handleMessage(message);
		if (activity.findViewById(R.id.ll) != null)
			activity.findViewById(R.id.ll).setVisibility(View.GONE);
	}
}
