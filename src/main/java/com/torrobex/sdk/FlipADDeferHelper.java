/*
 * Places ad pages into a ViewPager at regular positions and plays only the ad on the settled page.
 * getAD returns the FlipAdView held for a position or, at an eligible position, starts an
 * asynchronous load. The loader calls back onADLoaded, which posts showLoadedAd on the handler, or
 * keeps the ad until setAppADListener supplies the app listener. showLoadedAd asks the app where
 * to insert the ad, stores a holder for that page and advances the request sequence. Scroll-idle
 * events swap playback to the settled page, and onStart and onStop resume or pause the current ad.
 */
package com.torrobex.sdk;

import android.app.Activity;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;

import com.elderix.sdk.core.AdLoader;
import com.elderix.sdk.core.AdManager;
import com.elderix.sdk.model.AdData;
import com.elderix.sdk.ui.FlipAdView;

public class FlipADDeferHelper implements ViewPager.OnPageChangeListener, ADHelperListener {

	/**
	 * Ads are requested only on pages firstPosition + k * cycleLength, that is 1, 4, 7 and so on,
	 * and only at least cycleLength pages after the last placed ad.
	 */
	private int cycleLength = 3;
	private int firstPosition = 1;

	public interface AppADListener {

		public int onADLoaded(int position);

	}

	/**
	 * Pairs a FlipAdView with the page position the app assigned to it.
	 */
	class ADHolder {

		public FlipAdView mView;
		public int        mPosition;
		public boolean 	  mReady;

		public ADHolder(FlipAdView view, int position) {
			mView = view;
			mPosition = position;
		}
	}

	private Activity                         activity = null;
	private FlipAdView                       currentView = null;
	private SparseArray<ADHolder>            holders = null;
	private String                           placement = null;
	private String                           requestKey = null;
	private int                              requestSeq = 0;
	private AdLoader                         adLoader = null;
	/**
	 * Page whose ad playback was last settled in onPageScrollStateChanged; selectedPage is the
	 * latest page from onPageSelected. Both start at -1.
	 */
	private int                              currentPosition = -1;
	private AdData                           pendingAd = null;
	private int                              selectedPage = -1;
	/**
	 * Page of the last ad the app accepted; the next load needs a page at least cycleLength beyond
	 * it.
	 */
	private int                              loadedPosition = -1;
	/**
	 * Updated through setOffScreenPageLimit and used to place new ads beyond the pages around the
	 * selection; the default is 2.
	 */
	private int                              offscreenLimit = 2;
	private Handler                          handler = null;
	private boolean                          loading = false;
	private boolean                          paused = false;
	private AppADListener                    listener = null;
	/**
	 * Built once from the placement, an underscore and the construction time in milliseconds, and
	 * passed with every load from this helper.
	 */
	private String                           sessionId = null;

	public FlipADDeferHelper(Activity activity, String placement) {

		this.activity = activity;
		this.handler = new Handler();
		this.placement = placement;
		this.currentView = null;
		this.holders = new SparseArray<FlipADDeferHelper.ADHolder>();
		this.requestSeq = 1;
		this.adLoader = AdManager.getInstance(this.activity).getAdLoader();
		this.sessionId = new StringBuilder(String.valueOf(this.placement))
			.append("_").append(String.valueOf(System.currentTimeMillis())).toString();
		this.pendingAd = null;
		// loadedPosition starts at 1 - 3 - 1 = -3, so the check currentPosition >= loadedPosition
		// + cycleLength (here >= 0) passes for page 1.
		this.loadedPosition = this.firstPosition - cycleLength - 1;
	}

	/**
	 * The result arrives through this helper's own onADLoaded and onFailed, because this is passed
	 * as the callback.
	 */
	private void requestAd() {
		adLoader.load(this.sessionId, this.placement, this.requestSeq, this, null,
			5000L, null);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

		// Playback switches only when scrolling settles, not on each selection. The old ad is
		// paused and released, and the ad on the selected page, if there is one, becomes current
		// and plays unless paused. currentPosition follows selectedPage even when that page holds
		// no ad.
		if(state == ViewPager.SCROLL_STATE_IDLE) {
			synchronized (this) {
				if(selectedPage != currentPosition) {

					if(currentView != null) {
						currentView.pause();
						currentView.release();
						currentView = null;
					}

					ADHolder holder = holders.get(selectedPage);
					if(holder != null) {
						currentView = holder.mView;
						if(!paused) {
							holder.mView.start();
							holder.mView.resume();
						}
					}

					currentPosition = selectedPage;
				}
			}
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,	int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {

		// Only records the page; the playback swap waits for the idle scroll state.
		selectedPage = position;
	}

	/**
	 * An ad that arrived before any listener existed is shown now, directly on the caller's
	 * thread.
	 */
	public void setAppADListener(AppADListener listener) {
		this.listener = listener;
		if(pendingAd != null) {
			showLoadedAd(pendingAd);
			pendingAd = null;
		}
	}

	/**
	 * Example: with selectedPage 0, offscreenLimit 2 and loadedPosition -3, the result is max(3,
	 * 0) = 3, and the app is offered page 4. The app returns the page it used, or -1 to decline;
	 * if it declines, the ad is dropped, but loading still clears and the sequence still advances.
	 */
	private synchronized void showLoadedAd(AdData adInfo) {

		int position = Math.max(selectedPage + offscreenLimit + 1, loadedPosition + cycleLength);
		int currentPos = listener.onADLoaded(position + 1);

		if(currentPos != -1) {
			loadedPosition = currentPos;

			FlipAdView ad = new FlipAdView(activity, this.requestKey);
			ad.show(adInfo, requestSeq, this.placement);

			holders.put(loadedPosition, new ADHolder(ad, loadedPosition));
			// If the settled page is already this one and playback is not paused, the ad plays at
			// once, because onPageScrollStateChanged ran before the holder existed.
			if(currentPosition == currentPos && !paused) {
				ad.start();
				ad.resume();
			}
		}

		loading = false;
		// requestSeq advances after every delivered ad, accepted or not, so the next key from
		// getAD uses a new sequence number.
		requestSeq += 1;
	}

	public void setActive() {
		AdManager.getInstance(this.activity).activate(this.placement);
	}

	/**
	 * Pending posts are removed first. Afterwards, getAD returns null because activity is null,
	 * and a late onADLoaded only clears loading because handler is null.
	 */
	public void destroy() {

		this.activity = null;
		if(this.handler != null) {
			this.handler.removeCallbacksAndMessages(null);
		}
		this.handler = null;
		this.listener = null;
	}

	/**
	 * Resumes the current ad only if the settled page holds one.
	 */
	public void onStart() {

		this.paused = false;
		if(isFlipAd(currentPosition) && this.currentView != null) {
			this.currentView.start();
			this.currentView.resume();
		}
	}

	/**
	 * Sets paused so later swaps and placements do not autoplay. currentView is released but kept,
	 * so onStart restarts the same view.
	 */
	public void onStop() {

		this.paused = true;
		if(this.currentView != null) {
			this.currentView.pause();
			this.currentView.release();
		}
	}

	/**
	 * The parameter hides the field, so this.currentPosition is the settled page. A page with a
	 * holder returns its view and makes it currentView, playing it only if it is the settled page.
	 * Otherwise a load starts only when no load is in flight, the page is at least cycleLength
	 * past the last placed ad, (page - 1) % 3 == 0 holds, and the placement is enabled. The page
	 * that triggered the load gets null; the app places the ad later.
	 */
	public synchronized FlipAdView getAD(int currentPosition) {

		if(currentPosition >= firstPosition && activity != null) {

			ADHolder holder = this.holders.get(currentPosition);
			if(holder != null) {

				FlipAdView adView = holder.mView;
				currentView = adView;

				if(this.currentPosition == currentPosition && !paused) {
					currentView.start();
					currentView.resume();
				}

				return adView;

			} else if(!loading && currentPosition >= (loadedPosition + cycleLength) &&
				(currentPosition - firstPosition) % cycleLength == 0 &&
				!AdManager.getInstance(activity).isPlacementDisabled(placement)) {

				// The key is fetched with the same sequence number that showLoadedAd uses for this
				// load.
				requestKey = AdManager.getInstance(activity).getPlacementKey(placement, requestSeq);
				loading = true;
				requestAd();
			}
		}

		return null;
	}

	/**
	 * True only for positions that hold a placed ad.
	 */
	public boolean isFlipAd(int currentPosition) {
		return holders.get(currentPosition) != null;
	}

	public void setOffScreenPageLimit(int offscreenPageLimit) {

		this.offscreenLimit = offscreenPageLimit;
	}

	/**
	 * After destroy, the result is dropped and loading is cleared. With no app listener yet, the
	 * ad is kept as pendingAd and loading stays true, so no other load starts until
	 * setAppADListener shows it. Otherwise showLoadedAd runs on the handler's thread, which is the
	 * thread that constructed this helper.
	 */
	@Override
	public void onADLoaded(String sessionId, final Object adData, RequestInfo reqInfo) {

		if(handler == null) {
			loading = false;
		} else if(listener == null) {
			pendingAd = (AdData)adData;
		} else {
			handler.post(new Runnable() {

				@Override
				public void run() {
					showLoadedAd((AdData)adData);
				}
			});
		}
	}

	/**
	 * A failed load only clears loading, so the next eligible getAD retries with the same
	 * requestSeq.
	 */
	@Override
	public void onFailed(Object error, int reqSeq) {
		loading = false;
	}
}
