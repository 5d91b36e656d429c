/*
 * Lazily wraps a fixed-position StreamHelper for one placement and hands out ad views from it.
 * Every getAd overload delegates to getStreamHelper, so the first call of any kind builds the
 * helper and sets its listeners. Later calls reuse it. The overloads differ only in which of
 * distance, by-distance flag and timeout they forward.
 */
package com.elderix.sdk;

import android.content.Context;
import android.view.View;

import com.torrobex.sdk.StreamHelper;

public class FixPositionStreamHolder {

	private Context context = null;
	private String placement = null;
	private StreamHelper streamHelper = null;
	private StreamHelper.ADListener adListener = null;
	private StreamHelper.StreamHelperListener helperListener = null;
	
	public FixPositionStreamHolder(Context context,
							   String placementId,
							   StreamHelper.StreamHelperListener listener) {
		this.context = context;
		this.placement = placementId;
		this.helperListener = listener;
	}
	
	public View getAd(int startAdPosition) {
		return getStreamHelper().getAD(startAdPosition);
	}
	

	public View getAd(int startAdPosition, long timeout) {
		return getStreamHelper().getAD(startAdPosition, timeout);
	}
	
	public View getAd(int startAdPosition, boolean byDistance) {
		return getStreamHelper().getAD(startAdPosition, byDistance);
	}
	
	public View getAd(int startAdPosition, int distance) {
		return getStreamHelper().getAD(startAdPosition, distance);
	}
	
	public View getAd(int startAdPosition, boolean byDistance, long timeout) {
		return getStreamHelper().getAD(startAdPosition, byDistance, timeout);
	}
	
	public View getAd(int startAdPosition, int distance, long timeout) {
		return getStreamHelper().getAD(startAdPosition, distance, timeout);
	}
	
	public StreamHelper getStreamHelper() {
		if (this.streamHelper == null) {
			// Obtained from the StreamHelper.getFixPositionStreamHelper factory rather than the
			// constructor. The listeners are then set in the same order as in the dynamic holder.
			this.streamHelper = StreamHelper.getFixPositionStreamHelper(context, placement);
			this.streamHelper.setListener(adListener);
			if (helperListener != null) {
				this.streamHelper.setListener(helperListener);
			}
		}
		return this.streamHelper;
	}
	
}
