/*
 * Handler that accepts messages and takes no action. The message code is read and then discarded.
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.os.Message;

class LivePlayNoopHandler extends Handler {
	final LivePlayActivity activity;

	LivePlayNoopHandler(LivePlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		int what = msg.what;
	}

}
