/*
 * Plain stand-in for the Baidu location SDK (not served by any registry): the location comes from the
 * device through android.location.LocationManager (the last known fix), and the address, when asked
 * for, from android.location.Geocoder. Without a fix it reports location type 62 (no location).
 */
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}
