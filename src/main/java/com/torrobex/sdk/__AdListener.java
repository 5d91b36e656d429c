/* Stand-in for a missing class of the ad SDK: the ad network is not rebuilt and answers no ad; only the members the SDK files call. */
package com.torrobex.sdk;

public interface __AdListener {
	void onAdLoaded();
	void onError(AdError error);
	void onAdClicked();
	void onAdImpression();
	void onAdMute();
	void onAdUnmute();
	void onVideoStart();
	void onVideoEnd();
	void onVideoProgress(int current, int total);
}
