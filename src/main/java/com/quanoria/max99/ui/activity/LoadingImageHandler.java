/*
 * Shows the ad image on the loading screen. The Bitmap in msg.obj is set on imgAd and the view is
 * made visible. The message is ignored when imgAd is null.
 */
package com.quanoria.max99.ui.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;

@SuppressLint("HandlerLeak")
class LoadingImageHandler extends Handler {

	private final LoadingActivity activity;
	
	LoadingImageHandler(LoadingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (activity.imgAd != null) {
			activity.imgAd.setVisibility(View.VISIBLE);
			activity.imgAd.setImageBitmap((Bitmap)msg.obj);
		}
	}

}
