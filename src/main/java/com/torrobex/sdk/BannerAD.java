/*
 * A transparent RelativeLayout that shows one banner ad. updateView stores the ad data and sizes
 * the layout from DimenKey's banner width and height. It then builds an AdRenderer from the
 * PageFactoryRegistry factory for the ad's render type and wires the renderer's callbacks to
 * AdManager event tracking. onShow, onHide, onStart and onStop reach that renderer only after
 * updateView has run and before destroy clears the activity. Every tracked event carries the
 * placement, the request key given at construction and the request time stamped by the latest
 * updateView.
 */
package com.torrobex.sdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.widget.RelativeLayout;

import com.elderix.sdk.core.AdManager;
import com.elderix.sdk.core.AdSettings;
import com.elderix.sdk.banner.card.AdPresenterOwner.AdPresenterCallbacks;
import com.elderix.sdk.banner.card.AdRenderer;
import com.elderix.sdk.banner.card.PageFactoryRegistry;
import com.elderix.sdk.event.AdEventType;
import com.elderix.sdk.model.AdData;
import com.elderix.sdk.model.AdType;
import com.elderix.sdk.storage.DimenKey;

public class BannerAD extends RelativeLayout {

	/**
	 * Told through onADReady once ad data is present, either at the end of updateView or at once
	 * in setAdListener if updateView already ran.
	 */
	public interface BannerAdListener {

		public void onADReady();

	}

	private Activity                    activity         = null;
	private AdData                      adInfo           = null;
	private String                      placement        = null;
	/**
	 * Millisecond timestamp as a string, reset by each updateView and sent with every event
	 * tracked for that ad.
	 */
	private String                      requestTime      = null;
	private String                      requestKey       = null;
	private AdRenderer                  adPlayer         = null;
	private BannerAdListener            adListener       = null;
	private DimenKey                    sizeCalculator   = null;
	private AdSettings                  adConfig         = null;

	public BannerAD(Context context, String requestKey, AdSettings adConfig) {
		super(context);

		// The cast throws ClassCastException when the context is not an Activity, so this view can
		// only be built from an Activity.
		this.activity = (Activity)context;
		this.adConfig = adConfig;
		this.requestKey = requestKey;
		init();
	}

	private void init() {

		sizeCalculator = DimenKey.getInstance(activity);
		this.setBackgroundColor(Color.TRANSPARENT);
	}

	/**
	 * Stops and destroys the renderer, removes the child views and drops the activity. After this,
	 * the lifecycle and tracking methods do nothing because they check the activity first.
	 */
	public void destroy() {

		if(adPlayer != null) {
			adPlayer.stop();
			adPlayer.destroy();
		}

		if(activity != null) {
			try {
				this.removeAllViews();
			} catch (Exception e) {
			}

			this.activity = null;
		}
	}

	public void onHide() {

		// Both guards mean a pause only reaches a renderer that updateView built, on a view not
		// yet destroyed; onShow, onStart and onStop use the same guard.
		if(this.activity != null && this.adInfo != null) {
			if(this.adPlayer != null) {
				adPlayer.pause();
			}
		}
	}

	public void onShow() {

		if(this.activity != null && this.adInfo != null) {
			if(this.adPlayer != null) {
				adPlayer.resume();
			}
		}
	}

	public void onStart() {

	    if(this.activity != null && this.adInfo != null) {
	        if(this.adPlayer != null) {
	            adPlayer.start();
	        }
	    }
	}

	public void onStop() {

	    if(this.activity != null && this.adInfo != null) {
            if(this.adPlayer != null) {
                adPlayer.stop();
            }
        }
    }

	/**
	 * Reports one event for this ad's slot through AdManager with a count of 1 and the fixed "*"
	 * argument. It is skipped silently after destroy or before updateView.
	 */
	private void trackEvent(AdEventType type) {
		if(activity != null && adInfo != null) {
			AdManager.getInstance(activity).trackEvent(this.adInfo.getSlotKey(), 1,
					placement, requestTime, "*", requestKey, type, adInfo);
		}
	}

	/**
	 * Unlike trackEvent, this has no guard, so adInfo and activity must be set; that holds while
	 * the renderer from updateView fires onStart before destroy.
	 */
	private void trackImpression() {
	    AdEventType type = AdEventType.IMPRESSION;
		AdManager.getInstance(activity).trackEvent(this.adInfo.getSlotKey(), 1,
				placement, requestTime, "*", requestKey, type, adInfo);
	}

	private void onStopTracking() {
	}

	/**
	 * A click is reported as two events, CLICK_TRACKING first and then CLICK.
	 */
	private void trackClick() {
		trackEvent(AdEventType.CLICK_TRACKING);
		trackEvent(AdEventType.CLICK);
	}

	/**
	 * If an ad is already loaded, the new listener is told at once, so a listener set after
	 * loading still gets onADReady.
	 */
	public void setAdListener(BannerAdListener listern) {

		this.adListener = listern;
		if(adInfo != null) {
			adListener.onADReady();
		}
	}

	public void updateView(AdData adInfo, String placement) {

		this.adInfo = adInfo;
		this.placement = placement;
		this.requestTime = String.valueOf(System.currentTimeMillis());

		// The size comes from DimenKey's banner dimensions, not from the caller, and replaces any
		// layout params set earlier.
		LayoutParams params = new RelativeLayout.LayoutParams(
			sizeCalculator.getDimen(DimenKey.DimenName.BANNER_WIDTH),
			sizeCalculator.getDimen(DimenKey.DimenName.BANNER_HEIGHT));
		setLayoutParams(params);

		this.removeAllViews();
		// The callbacks turn renderer events into tracking events. onStart counts as the
		// impression. Mute, unmute, click and the VAST start, quartile, complete and skip calls
		// map to matching AdEventType values. The remaining callbacks do nothing.
		adPlayer = PageFactoryRegistry.getFactory(adInfo.getRenderType())
			.createRenderer(activity, AdType.BANNER, this.adInfo, new AdPresenterCallbacks() {

			@Override
			public void onReplay() {}

			@Override
			public void onMute() {
				trackEvent(AdEventType.MUTE);
			}

			@Override
			public void onUnmute() {
				trackEvent(AdEventType.UNMUTE);
			}

			@Override
			public void onClick() {
				trackClick();
			}

			@Override
			public void onStart() {
				trackImpression();
			}

			@Override
			public void onStop() {
				onStopTracking();
			}

			@Override
			public void onVideoStart() {}

			@Override
			public void onVideoProgress(int msec, int total) {}

			@Override
			public void onVideoEnd() {}

			@Override
			public void onVastVideoStart() {
				trackEvent(AdEventType.START);
			}

			@Override
			public void onVastVideoFirstQuartile() {
				trackEvent(AdEventType.FIRST_QUARTILE);
			}

			@Override
			public void onVastVideoMidpoint() {
				trackEvent(AdEventType.MIDPOINT);
			}

			@Override
			public void onVastVideoThirdQuartile() {
				trackEvent(AdEventType.THIRD_QUARTILE);
			}

			@Override
			public void onVastVideoComplete() {
				trackEvent(AdEventType.COMPLETE);
			}

			@Override
			public void onDismiss() {}

			public void onVastVideoSkip() {
				trackEvent(AdEventType.SKIP);
			}

			@Override
			public void onShow() {}

			@Override
			public void onHide() {}

		});

		// Settings, request key, placement and this view as owner are handed over only if the
		// factory returned a renderer; the listener below is told in either case.
		if(adPlayer != null) {
			adPlayer.setSettings(adConfig);
			adPlayer.setRequestKey(requestKey);
			adPlayer.setPlacement(placement);
			adPlayer.setOwner(this);
		}
		invalidate();

		if(adListener != null) {
			adListener.onADReady();
		}
	}
}
