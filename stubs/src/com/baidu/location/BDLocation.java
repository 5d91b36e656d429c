/*
 * Plain stand-in for the Baidu location SDK (not served by any registry): the location comes from the
 * device through android.location.LocationManager (the last known fix); without one the coordinates
 * stay at Double.MIN_VALUE.
 */
package com.baidu.location;

public class BDLocation {
	double latitude = Double.MIN_VALUE, longitude = Double.MIN_VALUE;

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}
}
