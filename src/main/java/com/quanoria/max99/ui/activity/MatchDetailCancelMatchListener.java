package com.quanoria.max99.ui.activity;

import com.quanoria.max99.http.api.FilterApi;
import com.quanoria.max99.util.FinishClickListener;

class MatchDetailCancelMatchListener implements FinishClickListener {
	final MatchDetailActivity activity;

	MatchDetailCancelMatchListener(MatchDetailActivity matchdetailactivity) {
		activity = matchdetailactivity;
	}

	public void onFinishClick() {
		// The cancel reply goes to handler; nothing is updated in this listener.
		FilterApi.cancleMatch(activity.activity, activity.matchId,
				activity.handler);
	}
}
