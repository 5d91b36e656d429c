/*
 * Keeps at most one prefetched ad for a ViewPager of FlipAdView pages and shows it on the page the
 * user settles on. requestAD builds a view and an ADHolder for each page it is given.
 * onPageSelected records the target page, and onPageScrollStateChanged acts when scrolling goes
 * idle: it pauses and releases the previous view, then either restarts an already filled view or
 * fills the new one through consume(). fetchAd stores the loader's result in pendingAd, and
 * consume hands it out and schedules the next fetch. onStart and onStop tie fetching and the
 * current view to the host lifecycle, and setActive starts the first fetch.
 */
package com.torrobex.sdk;

import android.app.Activity;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import com.elderix.sdk.core.AdLoader;
import com.elderix.sdk.core.AdManager;
import com.elderix.sdk.core.check.AdValidator;
import com.elderix.sdk.model.AdData;
import com.elderix.sdk.ui.FlipAdView;

public class FlipADHelper implements ViewPager.OnPageChangeListener {
	private Activity activity = null;
	private FlipAdView currentView = null;
	private SparseArray<ADHolder> holders = null;
	private String placementKey = null;
	/**
	 * Ad slot counter passed to requestAd, release and getAdKey; the constructor sets it to 1 and
	 * requestAD advances it once per newly keyed page.
	 */
	private int adPosition = 0;
	/**
	 * Starts at -1 like selectedPosition, so idle passes do nothing until onPageSelected reports a
	 * page.
	 */
	private int loadedPosition = -1;
	private int selectedPosition = -1;
	private AdLoader adManager = null;
	private AdData pendingAd = null;
	private Handler handler = null;

    /**
     * Pages that already took an ad key; asking again for the same page builds a view with an
     * empty key and leaves adPosition unchanged.
     */
    private SparseBooleanArray requestedPositions = new SparseBooleanArray();

	private Runnable fetchTask = new Runnable() {
		@Override
		public void run() {
			fetchAd();
		}
	};

	public FlipADHelper(Activity activity, String placementKey) {
		super();
		this.activity = activity;
		handler = new Handler();
		this.placementKey = placementKey;
		currentView = null;
		holders = new SparseArray<ADHolder>();
		adPosition = 1;
		adManager = AdManager.getInstance(activity).getAdLoader();
		pendingAd = null;
	}

	private void fetchAd() {
		// Asks for one ad at the current slot with a 5000 ms argument; success only parks the ad
		// in pendingAd, and nothing is shown until a page settles and calls consume.
		adManager.requestAd(placementKey, adPosition, new AdLoader.AdLoadCallback() {
			@Override
			public void onFailed() {
				// destroy nulls the handler, which ends this retry loop that would otherwise
				// refetch every 250 ms.
				if (handler != null) {
					handler.postDelayed(fetchTask, 250);
				}
			}

			@Override
			public void onReady(AdData ad) {
				// Same lock as consume and the idle handler, so a load completing on another
				// thread cannot race the read-and-clear of pendingAd.
				synchronized (FlipADHelper.this) {
					pendingAd = ad;
				}
			}
		}, null, 5000L);
	}

	private void releaseAd() {
		adManager.release(placementKey, adPosition);
	}

	/**
	 * Takes the pending ad if it is still valid and schedules the next fetch.
	 */
	public synchronized AdData consume() {
		AdData ad = null;
		// Both branches clear pendingAd and queue a refetch in 500 ms, so each consumed or
		// rejected ad starts exactly one new fetch; only a valid ad is returned.
		if (pendingAd != null) {
			if (!AdValidator.isValid(pendingAd, AdManager.getInstance(activity).getConfig())) {
				pendingAd = null;
				handler.postDelayed(fetchTask, 500);
			} else {
				ad = pendingAd;
				pendingAd = null;
				handler.postDelayed(fetchTask, 500);
			}
		}

		return ad;
	}

	/**
	 * Releases the activity and handler references.
	 */
	public void destroy() {
		activity = null;
		handler = null;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		switch (state) {
		case ViewPager.SCROLL_STATE_IDLE:
			synchronized (this) {
				// Repeated idle events on the same page are ignored; only a change of settled page
				// pauses the old view and fills the new one.
				if (selectedPosition != loadedPosition) {
					if (currentView != null) {
						currentView.pause();
						currentView.release();
						currentView = null;
					}

					ADHolder holder = holders.get(selectedPosition);

					if (holder != null) {
						// mReady marks a view that was filled earlier, so returning to it restarts
						// that view instead of spending another ad.
						if (holder.mReady == true) {
							holder.mView.start();
							holder.mView.resume();
							currentView = holder.mView;
						} else if (holder.mView.isShown() == false) {
							AdData ad = consume();
							if (ad != null) {
								// adPosition - 1 is the slot of the last key handed out; after
								// requestAD for pages 0 and 1, adPosition is 3 and show receives
								// 2.
								holder.mView.show(ad, adPosition - 1, placementKey);
								holder.mView.start();
								holder.mView.resume();
								currentView = holder.mView;
								holder.mReady = true;
							}
							else
							{
								// With no ad ready the view is shown empty and mReady stays false,
								// but isShown may now block a later fill of this page.
								holder.mView.show(null, 0, null);
							}
						}
					}

					// Recorded even when no holder exists for the page, so that page is not
					// retried until another page settles first.
					loadedPosition = selectedPosition;
				}
			}
			break;
		}
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		selectedPosition = position;
	}

	public void onStart() {
		if (currentView != null) {
			currentView.start();
			currentView.resume();
		}

		if (pendingAd == null) {
			// Removing first keeps repeated onStart calls from stacking several queued fetches.
			handler.removeCallbacks(fetchTask);
			handler.postDelayed(fetchTask, 250);
		}
	}

	public void onStop() {
		if (currentView != null) {
			currentView.pause();
			currentView.release();
		}
		
		handler.removeCallbacks(fetchTask);
		releaseAd();
	}

	public synchronized FlipAdView requestAD(int position) {
		FlipAdView target = null;
		try {
			String key = "";
			// Only the first request for a page with a placement key fetches a key and advances
			// adPosition; a restricted placement returns null with no view or holder.
			if (placementKey != null && !requestedPositions.get(position)) {
				if (AdManager.getInstance(activity).isRestricted(placementKey)) {
					return target;
				}
                key = AdManager.getInstance(activity).getAdKey(placementKey, adPosition++);
                requestedPositions.put(position, true);
            }
			FlipAdView view = new FlipAdView(activity, key);
			holders.put(position, new ADHolder(view, position));
			target = view;
		} catch (Exception e) {
		}
		return target;
	}

	class ADHolder {
		public FlipAdView mView = null;		
		public int mPosition = 0;
		public boolean mReady = false;

		public ADHolder(FlipAdView target, int position) {
			super();
			mView = target;
			mPosition = position;
			mReady = false;
		}
	}

	public void setActive() {
		AdManager.getInstance(activity).activatePlacement(placementKey);
		fetchAd();
	}
}
