/*
 * Toggles the live player's control bar by passing the opposite of controlBarVisible to
 * updateControlBar on each click.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

class LivePlayControlBarListener implements View.OnClickListener {
	final LivePlayActivity activity;

	LivePlayControlBarListener(LivePlayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.updateControlBar(!activity.controlBarVisible);
	}

}
