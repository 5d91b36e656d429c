/*
 * Plain stand-in for the Baidu map search SDK (not served by any registry): reverse geocoding hands on
 * to the platform's android.location.Geocoder, and reports "not found" when it has no answer.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

public class ReverseGeoCodeOption {
	LatLng location;

	public ReverseGeoCodeOption location(LatLng location) {
		this.location = location;
		return this;
	}
}
