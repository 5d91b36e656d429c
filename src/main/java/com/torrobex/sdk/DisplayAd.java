/* Stand-in for a missing class of the ad SDK: the ad network is not rebuilt and answers no ad; only the members the SDK files call. */
package com.torrobex.sdk;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import com.elderix.sdk.VideoAd;

/** Display ad of one placement: the public face of VideoAd, passing this ad to every listener call. */
public class DisplayAd extends Ad {

	/** How long a load may take when no timeout was set. */
	private static final long DEFAULT_TIMEOUT = 5000L;

	private final VideoAd adService;

	public DisplayAd(Activity activity, String placementId) {
		adService = new VideoAd(activity, placementId);
	}

	public void setAdListener(final AdListener listener) {
		adService.setAdListener(listener == null ? null : new __AdListener() {
			@Override
			public void onAdLoaded() {
				listener.onAdLoaded(DisplayAd.this);
			}

			@Override
			public void onError(AdError error) {
				listener.onError(DisplayAd.this, error);
			}

			@Override
			public void onAdClicked() {
				listener.onAdClicked(DisplayAd.this);
			}

			@Override
			public void onAdImpression() {
				listener.onAdImpression(DisplayAd.this);
			}

			@Override
			public void onAdMute() {
				listener.onAdMute(DisplayAd.this);
			}

			@Override
			public void onAdUnmute() {
				listener.onAdUnmute(DisplayAd.this);
			}

			@Override
			public void onVideoStart() {
				listener.onVideoStart(DisplayAd.this);
			}

			@Override
			public void onVideoEnd() {
				listener.onVideoEnd(DisplayAd.this);
			}

			@Override
			public void onVideoProgress(int current, int total) {
				listener.onVideoProgress(DisplayAd.this, current, total);
			}
		});
	}

	public void setWidth(int width) {
		adService.setBounds(new Rect(0, 0, width, 0));
	}

	/** Loads asynchronously; the listener hears the result on the main thread. */
	public void loadAd() {
		adService.loadAd(loadTimeout > 0 ? loadTimeout : DEFAULT_TIMEOUT);
	}

	public View getView() {
		return adService.getView();
	}

	public void play() {
		adService.playAd();
	}

	public void stop() {
		adService.stopAd();
	}

	@Override
	public int getAdId() {
		return adService.getAdId();
	}
}
