/*
 * On each run, sends message 3 to dataHandler, which requests newer comments. The handler
 * processes it on its own looper thread, not the timer thread.
 */
package com.quanoria.max99.ui.activity;

import java.util.TimerTask;

class LivePlayTimerTask extends TimerTask {
	final LivePlayActivity activity;

	LivePlayTimerTask(LivePlayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.dataHandler.sendEmptyMessage(3);
	}

}
