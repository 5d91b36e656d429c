/*
 * Implements StreamHelper's placement-converter interface by forwarding each call to a
 * PlacementConverter for one placement. With a null delegate, the methods fall back to fixed
 * values: no request info, a minimum serving position of 2, a maximum of 100000, a frequency of 7,
 * empty key and string values, and a null placement array.
 */
package com.torrobex.sdk;

import android.content.Context;

import com.elderix.sdk.PlacementConverter;

public class DeferStreamConverter implements StreamHelper.IStreamPlacementConverter {

	private PlacementConverter delegate = null;

	public DeferStreamConverter(Context context, String placementId) {
		delegate = new PlacementConverter(context, placementId);
	}

	/**
	 * Request details for a position come straight from the delegate.
	 */
	@Override
	public RequestInfo getRequestInfo(int position) {
		return delegate != null ? delegate.getRequestInfo(position) : null;
	}

	@Override
	public int getStreamMinimumServingPosition() {
		return delegate != null ?
			delegate.getStreamMinimumServingPosition() : 2;
	}

	@Override
	public int getStreamMaximumServingPosition() {
		return delegate != null ?
			delegate.getStreamMaximumServingPosition() : 100000;
	}

	@Override
	public String createHelperKey() {
		return delegate != null ? delegate.createHelperKey() : "";
	}

	@Override
	public String[] getAllPlacements() {
		return delegate != null ? delegate.getAllPlacements() : null;
	}

	@Override
	public int getServingFrequency() {
		return delegate != null ? delegate.getServingFrequency() : 7;
	}

	@Override
	public String toString() {
		return delegate != null ? delegate.toString() : "";
	}
}
