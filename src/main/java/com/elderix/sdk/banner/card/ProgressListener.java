/* Stand-in for a missing class of the ad SDK: the ad network is not rebuilt and answers no ad; only the members the SDK files call. */
package com.elderix.sdk.banner.card;

public interface ProgressListener {
	default void onTick(int progress) {
	}
	default void onResume() {
	}
	default void onStop() {
	}
	default void onPause() {
	}
	default void onStart() {
	}
	default void onProgress(int position) {
	}
	default void reset() {
	}
}
