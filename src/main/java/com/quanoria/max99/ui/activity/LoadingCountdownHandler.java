/*
 * Runs LoadingActivity's skip countdown and its error exit. Message 1 shows the String in obj as a
 * toast and then leaves the screen. Any other message counts as one countdown tick.
 */
package com.quanoria.max99.ui.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

@SuppressLint("HandlerLeak")
class LoadingCountdownHandler extends Handler {

	private final LoadingActivity activity;
	
	LoadingCountdownHandler(LoadingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			String errorMsg = (String) msg.obj;
			Toast.makeText(activity.activity, errorMsg, Toast.LENGTH_SHORT).show();
			activity.handleBackPress();
			break;
		default:
			// tick the skip countdown once per second
			if (activity.countdown > 0) {
				// The next tick is scheduled before the label changes. With countdown 3, the label
				// shows 3, 2 and then 1, and the fourth tick, at 0, leaves the screen unless
				// clicked is set.
				sendEmptyMessageDelayed(0, 1000L);
				activity.tvTimeMinus.setText("跳过" + activity.countdown--);
			} else {
				if (!activity.clicked) {
					activity.handleBackPress();
				}
			}
			break;
		}
		super.handleMessage(msg);
	}

}
