/*
 * Finish-click callback for MatchDetailActivity; onFinishClick has an empty body, so a click
 * changes no state.
 */
package com.quanoria.max99.ui.activity;

import com.quanoria.max99.util.FinishClickListener;

class MatchDetailFinishListener implements FinishClickListener {
	final MatchDetailActivity activity;

	MatchDetailFinishListener(MatchDetailActivity matchdetailactivity) {
		activity = matchdetailactivity;
	}

	public void onFinishClick() {
	}
}
