/* Stand-in for a missing class of the ad SDK: the ad network is not rebuilt and answers no ad; only the members the SDK files call. */
package com.torrobex.sdk;

public interface AdListener {
	void onAdLoaded(Ad ad);
	void onError(Ad ad, AdError error);
	void onAdClicked(Ad ad);
	void onAdImpression(Ad ad);
	void onAdMute(Ad ad);
	void onAdUnmute(Ad ad);
	void onVideoStart(Ad ad);
	void onVideoEnd(Ad ad);
	void onVideoProgress(Ad ad, int current, int total);
}
