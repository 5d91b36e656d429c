/*
 * Handles a reply message for AddGameActivity: the activity is closed when AnchorApi.getMsg
 * returns true for the message, and stays open otherwise.
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.quanoria.max99.http.api.AnchorApi;

class AddGameHandler extends Handler {
	final AddGameActivity activity;

	AddGameHandler(AddGameActivity addgameactivity) {
		activity = addgameactivity;
	}

	public void handleMessage(Message message) {
		super.handleMessage(message);
		if (AnchorApi.getMsg(activity.context, message))
			activity.finish();
	}
}
