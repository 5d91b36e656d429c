/*
 * A RelativeLayout that holds one stream ad whose behaviour lives in a StreamAdContainer created
 * with this view as its host. Every method forwards to that container and, when it is null,
 * returns a neutral value of 0, false or null. The background setters are overridden to pass their
 * arguments to the container rather than style the view, and setBackground ignores its argument.
 */
package com.torrobex.sdk;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.RelativeLayout;

import com.elderix.sdk.StreamAdContainer;

public class ContentView extends RelativeLayout {

	private StreamAdContainer adDelegate = null;

	public ContentView(Context context) {
		super(context);

		adDelegate = new StreamAdContainer(context, this);
	}

	public void destroy() {
		if(adDelegate != null) {
			adDelegate.destroy();
		}
	}

	public int getADID() {
		// 0 means no ad id when the container is missing.
		return adDelegate == null ? 0 : adDelegate.getAdId();
	}

	/**
	 * Asks the container whether its ad belongs to the list listId and lies within
	 * firstVisible..lastVisible.
	 */
	public boolean isVisible(String listId, int firstVisible, int lastVisible) {

		return adDelegate != null ? adDelegate.isInRange(listId, firstVisible, lastVisible) :
			false;
	}

	public String getKey() {

		return adDelegate != null ? adDelegate.getSlotKey() : null;
	}

	public boolean isMatchPageKey(String listId, int position) {

		return adDelegate != null ? adDelegate.isSamePosition(listId, position) : false;
	}

	public void initProperties(String placement, String requestKey,
			Object adData, StreamHelper.TransientProperties props, int photoAdType, boolean isDeferred) {

		if(adDelegate != null) {
			adDelegate.initAdView(placement, requestKey, adData, props, photoAdType, isDeferred);
		}
	}

	public StreamHelper.TransientProperties getProps() {
		return adDelegate == null ? null : adDelegate.getProperties();
	}

	/**
	 * Returns the container's isAudioOn result.
	 */
	public boolean hasVideoContent() {

		return adDelegate != null ? adDelegate.isAudioOn() : false;
	}

	/**
	 * reset and stop both only pause the container and start resumes it, while onShow and onHide
	 * call the container's start and stop.
	 */
	public void reset() {

		if(adDelegate != null) {
			adDelegate.pause();
		}
	}

	/**
	 * Refreshes the container's timestamp, which getLeastUsedTime reads back through
	 * getLastUpdated; that method returns 0 when the container is missing.
	 */
	public void touch() {

		if(adDelegate != null) {
			adDelegate.updateTimestamp();
		}
	}

	public long getLeastUsedTime() {

		return adDelegate == null ? 0 : adDelegate.getLastUpdated();
	}

	public void onShow() {

		if(adDelegate != null) {
			adDelegate.start();
		}
	}

	public void onHide() {

		if(adDelegate != null) {
			adDelegate.stop();
		}
	}

	public void stop() {

		if(adDelegate != null) {
			adDelegate.pause();
		}
	}

	public void start() {
		if(adDelegate != null) {
			adDelegate.resume();
		}
	}

	/**
	 * The int goes to the container's seekTo; the view's background is not changed.
	 */
	@Override
	public void setBackgroundColor(int resid) {

		if(adDelegate != null) {
			adDelegate.seekTo(resid);
		}
	}

	/**
	 * The drawable becomes the container's placeholder instead of the view's background.
	 */
	@Override
	public void setBackgroundDrawable(Drawable d) {

		if(adDelegate != null) {
			adDelegate.setPlaceholder(d);
		}
	}

	/**
	 * The resource id goes to setStartPosition and is not used as a background.
	 */
	@Override
	public void setBackgroundResource(int resid) {

		if(adDelegate != null) {
			adDelegate.setStartPosition(resid);
		}
	}

	/**
	 * Ignores the drawable, so nothing set through this method reaches the view or the container.
	 */
	@Override
	public void setBackground(Drawable background) {
	}

}
