/*
 * Hides the live player's control bar when run.
 */
package com.quanoria.max99.ui.activity;

class LivePlayHideBarRunnable implements Runnable {
	final LivePlayActivity activity;

	LivePlayHideBarRunnable(LivePlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.updateControlBar(false);
	}

}
