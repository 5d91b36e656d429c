/* Stand-in for a missing class of the ad SDK: the ad network is not rebuilt and answers no ad; only the members the SDK files call. */
package com.elderix.sdk.banner.card;

public interface AdPresenterOwner {
	AdRenderer create(android.app.Activity activity, com.elderix.sdk.model.AdType adType, com.elderix.sdk.model.AdData adData, AdPresenterCallbacks callbacks);
	default AdRenderer createRenderer(android.app.Activity activity, com.elderix.sdk.model.AdType adType, com.elderix.sdk.model.AdData adData, AdPresenterCallbacks callbacks) {
		return create(activity, adType, adData, callbacks);
	}

	public interface AdPresenterCallbacks {
		void onVideoStart();
		void onVideoProgress(int progress, int duration);
		void onVideoEnd();
		void onVastVideoThirdQuartile();
		void onVastVideoStart();
		void onVastVideoMidpoint();
		void onVastVideoFirstQuartile();
		void onVastVideoComplete();
		void onUnmute();
		void onStop();
		void onStart();
		void onShow();
		void onReplay();
		void onMute();
		void onHide();
		void onDismiss();
		void onClick();
		default boolean shouldShow(AdRenderer renderer) {
			return true;
		}
	}

	public interface Callbacks extends AdPresenterCallbacks {
	}
}
