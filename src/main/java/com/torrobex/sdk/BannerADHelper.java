/*
 * Builds banner views for one placement and fills them asynchronously. requestAD returns an empty
 * BannerAD at once. AdLoader's onReady later posts updateView to the UI thread and records that
 * banner as the current one. A per-helper counter gives each request its own placement key.
 * destory drops the activity, so later callbacks are ignored, and destroys the current banner.
 */
package com.torrobex.sdk;

import android.app.Activity;

import com.elderix.sdk.core.AdLoader;
import com.elderix.sdk.core.AdManager;
import com.elderix.sdk.core.AdSettings;
import com.elderix.sdk.model.AdData;
import com.elderix.sdk.net.TimeUtil;

public class BannerADHelper {

	private Activity activity = null;
	private String placement = null;
	private AdLoader adLoader = null;
	private AdSettings adConfig = null;
	private boolean enabled = true;
	private BannerAD currentAd = null;
	private int requestCount = 0;

	public BannerADHelper(Activity activity, String placementId) {
		this.activity = activity;
		this.placement = placementId;
		this.adLoader = AdManager.getInstance(this.activity).getAdLoader();
		this.adConfig = new AdSettings(activity);
		// Decided once at construction: if TimeUtil reports outdated, requestAD returns null for
		// the life of this helper.
		this.enabled = !TimeUtil.isOutdated();
		this.requestCount = 0;
	}

	public void destory() {

		this.activity = null;
		if(currentAd != null) {
			currentAd.destroy();
			currentAd = null;
		}
	}

	/**
	 * Returns null when disabled, when AdManager marks the placement disabled, or when anything
	 * throws. Otherwise the banner is returned empty and filled later; a failed load leaves it
	 * empty. requestCount advances only when a key is fetched, so the keys use 0, 1, 2 and so on
	 * per helper.
	 */
	public BannerAD requestAD() {

		BannerAD banner = null;
		if(enabled) {

			try {
				if(!AdManager.getInstance(activity).isPlacementDisabled(placement)) {
					String requestKey = AdManager.getInstance(activity).getPlacementKey(placement, requestCount++);
					final BannerAD newBanner = new BannerAD(activity, requestKey, adConfig);

					adLoader.load(placement, 1, new AdLoader.AdLoadCallback() {
						@Override
						public void onReady(final AdData adInfo) {

							if(activity != null) {
								activity.runOnUiThread(new Runnable() {

									@Override
									public void run() {
										if(newBanner != null) {
											newBanner.updateView(adInfo, placement);
											currentAd = newBanner;
										}
									}
								});
							}
						}

						@Override
						public void onFailed() { }
					}, null, 5000L);
					banner = newBanner;
				}
			} catch (Exception e) { }
		}
		return banner;
	}
}
