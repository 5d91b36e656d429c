/*
 * Plain stand-in for the Baidu map SDK (not served by any registry; the map service is not rebuilt):
 * the map is a plain view that draws its markers around the centre it is set to.
 */
package com.baidu.mapapi.model;

public class LatLng {
	public final double latitude;
	public final double longitude;

	public LatLng(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}
}
