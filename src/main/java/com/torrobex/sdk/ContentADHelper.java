/*
 * Forwards ViewPager page-change events and ad view requests to a ContentPager built for one
 * activity and placement. Each method does nothing, or returns null, when the delegate is null.
 * destroy and the requestAD overloads are synchronized on this helper, so view requests cannot
 * interleave with teardown; the paging and start/stop calls are not synchronized.
 */
package com.torrobex.sdk;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.elderix.sdk.ContentPager;

public class ContentADHelper implements ViewPager.OnPageChangeListener{

	private ContentPager delegate = null;

	public ContentADHelper(Activity activity, String placement) {
		delegate = new ContentPager(activity, placement);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

		if(delegate != null) {
			delegate.onPageScrollStateChanged(state);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

		if(delegate != null) {
			delegate.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {

		if(delegate != null) {
			delegate.onPageSelected(position);
		}
	}

	/**
	 * Activating the helper clears the pager's ads through clearAds.
	 */
	public void setActive() {

	    if(delegate != null) {
	        delegate.clearAds();
	    }
	}

	public void stop() {

	    if(delegate != null) {
	        delegate.stopCurrent();
	    }
	}

	public void start() {

	    if(delegate != null) {
	        delegate.startCurrent();
	    }
	}

	public synchronized void destroy() {

		if(delegate != null) {
			delegate.destroyAll();
		}
	}

	/**
	 * The overloads differ only in which ContentPager getView variant receives the position, the
	 * preload flag and, in the last one, the previous position as well.
	 */
	public synchronized View requestAD(int position) {

		return delegate != null ? delegate.getView(position) : null;
	}

	public synchronized View requestAD(int position, boolean preload) {

		return delegate != null ? delegate.getView(position, preload) : null;
	}

	public synchronized View requestAD(int lastPosition, int curPosition, boolean preload) {

		return delegate != null ? delegate.getView(lastPosition, curPosition, preload) : null;
	}
}
