/* Stand-in for a missing class of the ad SDK: the ad network is not rebuilt and answers no ad; only the members the SDK files call. */
package com.elderix.sdk.core;

public class MediaManager {
	public boolean isPlaying(String playerKey) {
		return false;
	}
	public void stop(String playerKey) {
	}
	public int getCurrentPosition() {
		return 0;
	}
	public void play(String playerKey, com.elderix.sdk.model.AdType adType, com.elderix.sdk.model.AdData adData, Object options, android.view.Surface surface, float a5, String videoPath, boolean a7, android.media.MediaPlayer.OnPreparedListener preparedListener, android.media.MediaPlayer.OnCompletionListener completionListener, android.media.MediaPlayer.OnErrorListener errorListener, com.elderix.sdk.core.MediaManager.Callback callback) {
	}

	public interface Callback {
		void onRestart();
	}
}
