/*
 * On each broadcast delivered to it, calls getinfo on MsgActivity. The intent's action and extras
 * are not read, so registration alone decides what triggers it.
 */
package com.quanoria.max99.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MsgRefreshReceiver extends BroadcastReceiver {
	final MsgActivity activity;

	MsgRefreshReceiver(MsgActivity msgactivity) {
		activity = msgactivity;
	}

	public void onReceive(Context context, Intent intent) {
		activity.getinfo();
	}
}
