/*
 * Stores the Bitmap carried in each message's obj as MatchDetailActivity's thumbBitmap, replacing
 * any earlier value; a null obj sets it to null.
 */
package com.quanoria.max99.ui.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class MatchDetailBitmapHandler extends Handler {
	final MatchDetailActivity activity;

	MatchDetailBitmapHandler(MatchDetailActivity matchdetailactivity) {
		activity = matchdetailactivity;
	}

	public void handleMessage(Message message) {
		super.handleMessage(message);
		activity.thumbBitmap = (Bitmap) message.obj;
	}
}
