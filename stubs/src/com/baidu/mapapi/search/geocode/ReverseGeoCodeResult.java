/*
 * Plain stand-in for the Baidu map search SDK (not served by any registry): reverse geocoding hands on
 * to the platform's android.location.Geocoder, and reports "not found" when it has no answer.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class ReverseGeoCodeResult extends SearchResult {
	List<PoiInfo> poiList;

	public List<PoiInfo> getPoiList() {
		return poiList;
	}
}
