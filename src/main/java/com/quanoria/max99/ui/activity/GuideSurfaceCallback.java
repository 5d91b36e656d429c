/*
 * Starts the guide video and the background music once the display surface exists. Size changes
 * and surface destruction are ignored.
 */
package com.quanoria.max99.ui.activity;

import android.view.SurfaceHolder;

/**
 * surface生命周期回调
 */
class GuideSurfaceCallback implements SurfaceHolder.Callback {
	final GuideActivity activity;

	GuideSurfaceCallback(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// This runs again each time the surface is recreated, so both start again then.
		activity.playVideo();
		activity.playBgm();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}
};
