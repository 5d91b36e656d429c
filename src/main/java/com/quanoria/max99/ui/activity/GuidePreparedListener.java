/*
 * Starts the activity's videoPlayer as soon as the media player reports preparation is done.
 */
package com.quanoria.max99.ui.activity;

import android.media.MediaPlayer;

/**
 * 视频准备完毕回调
 */
class GuidePreparedListener implements MediaPlayer.OnPreparedListener {
	final GuideActivity activity;

	GuidePreparedListener(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		activity.videoPlayer.start();
	}
}
