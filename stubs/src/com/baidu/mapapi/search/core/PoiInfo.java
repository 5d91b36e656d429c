/*
 * Plain stand-in for the Baidu map search SDK (not served by any registry): reverse geocoding hands on
 * to the platform's android.location.Geocoder, and reports "not found" when it has no answer.
 */
package com.baidu.mapapi.search.core;

public class PoiInfo {
	public String name;
	public String address;
}
