/*
 * Builds and caches one content ad view per ViewPager page for a single placement, and starts or
 * stops those views as pages change. On a cache miss, getView asks the shared AdLoader for ad
 * data, wraps it in a new ContentView and records it as a PageEntry keyed by page. Later calls for
 * that page return the cached view. onPageSelected stops the previous page and records the new
 * one. startCurrent and stopCurrent act on the recorded page, and stopCurrent also reports the
 * page size to the loader. Each entry's started flag keeps start and stop from running twice in a
 * row.
 */
package com.elderix.sdk;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;

import com.elderix.sdk.core.AdLoader;
import com.elderix.sdk.core.AdManager;
import com.elderix.sdk.model.AdData;
import com.torrobex.sdk.ContentView;
import com.torrobex.sdk.StreamHelper;

public class ContentPager implements ViewPager.OnPageChangeListener {

	private Activity activity = null;
	private SparseArray<PageEntry> adViews = null;
	private String placement = null;
	private String sessionId = null;
	private int pageSize = 0;
	/**
	 * -1 means no page has been selected yet. onPageSelected skips the stop in that case, and
	 * startAd or stopAd on -1 find no entry and do nothing.
	 */
	private int currentPage = -1;
	private AdLoader adLoader = null;
	
	public ContentPager(Activity activity, String placement) {
		this.activity = activity;
		this.placement = placement;
		this.adViews = new SparseArray<PageEntry>();
		this.pageSize = 1;
		this.adLoader = AdManager.getInstance(this.activity).getAdLoader();
		// Joins the placement and the creation time in milliseconds, so placement "news" yields
		// "news_" followed by the millisecond count.
		this.sessionId = new StringBuilder(String.valueOf(placement)).append("_").append(String.valueOf(System.currentTimeMillis())).toString();
	}
	
	private synchronized void startAd(int page) {
		PageEntry pageEntry = adViews.get(page);
		if (pageEntry != null && !pageEntry.started) {
			pageEntry.view.start();
			pageEntry.view.onShow();
			pageEntry.started = true;
		}
	}
	
	private synchronized void stopAd(int page) {
		PageEntry pageEntry = adViews.get(page);
		if (pageEntry != null && pageEntry.started) {
			pageEntry.view.stop();
			pageEntry.view.onHide();
			pageEntry.started = false;
		}
	}
	
	class PageEntry {
		public ContentView view = null;
		public StreamHelper.TransientProperties properties = null;
		public int position = 0;
		public boolean loaded = false;
		public boolean started = false;
		public PageEntry(ContentView view, StreamHelper.TransientProperties properties, int position) {
			this.view = view;
			this.properties = properties;
			this.position = position;
			this.loaded = false;
		}
		
		public void destroy() {
			if (view != null) {
				view.destroy();
				view = null;
			}
		}
	}
	
	private void reportPage() {
		this.adLoader.report(this.placement, this.pageSize);
	}
	
	public synchronized View getView(int position) {
		return getView(position, -1, true);
	}
	
	public synchronized View getView(int position, boolean onTop) {
		return getView(position, -1, onTop);
	}

	/**
	 * When the placement is stopped, no ad comes back, or any exception is thrown, the result is
	 * null and nothing is cached, so a later call for the same page tries again.
	 */
	public synchronized View getView(int position, int slotIndex, boolean onTop) {
		ContentView view = null;
		PageEntry pageEntry = adViews.get(position);
		if (pageEntry != null) {
			view = pageEntry.view;
		} else {
			try {
				boolean placementStopped = AdManager.getInstance(this.activity).isPlacementStopped(this.placement);
				if (!placementStopped) {
					// The cache key is built for slot 1 whatever the page. The page position
					// travels separately in the transient properties.
					String cacheKey = AdManager.getInstance(this.activity).getCacheKey(this.placement, 1);
					AdData adData = this.adLoader.fetchAd(this.placement, this.placement, this.pageSize, null);
					if (adData != null) {
						ContentView contentView = new ContentView(this.activity);
						StreamHelper.TransientProperties properties = new StreamHelper.TransientProperties(this.placement, this.sessionId, cacheKey, position, this.pageSize);
						contentView.initProperties(this.placement, this.sessionId, adData, properties, slotIndex, onTop);
						adViews.put(position, new PageEntry(contentView, properties, position));
						view = contentView;
					}
				}
			} catch (Exception e) {
				
			}
		}
		
		return view;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {
		if (this.currentPage != -1) {
			stopAd(this.currentPage);
		}
		this.currentPage = position;
	}

	public synchronized void destroyAll() {
		for(int i = 0; i < adViews.size(); ++i) {
			int key = adViews.keyAt(i);
			if (adViews.get(key) != null) {
				adViews.get(key).destroy();
			}
		}
	}
	
	public void clearAds() {
		AdManager.getInstance(this.activity).clearPlacement(this.placement);
	}
	
	public void startCurrent() {
		startAd(this.currentPage);
	}
	
	public void stopCurrent() {
		stopAd(this.currentPage);
		reportPage();
	}
	
}
