/* Stand-in for a missing class of the ad SDK: the ad network is not rebuilt and answers no ad; only the members the SDK files call. */
package com.elderix.sdk.core;

public class MediaManager {
	public boolean isPlaying(String a0) {
		return false;
	}
	public void stop(String a0) {
	}
	public int getCurrentPosition() {
		return 0;
	}
	public void play(String a0, com.elderix.sdk.model.AdType a1, com.elderix.sdk.model.AdData a2, Object a3, android.view.Surface a4, float a5, String a6, boolean a7, android.media.MediaPlayer.OnPreparedListener a8, android.media.MediaPlayer.OnCompletionListener a9, android.media.MediaPlayer.OnErrorListener a10, com.elderix.sdk.core.MediaManager.Callback a11) {
	}

	public interface Callback {
		void onRestart();
	}
}
