/*
 * Plain stand-in for the Baidu location SDK (not served by any registry): the location comes from the
 * device through android.location.LocationManager (the last known fix), and the address, when asked
 * for, from android.location.Geocoder. Without a fix it reports location type 62 (no location).
 */
package com.baidu.location;

public class BDLocation {
	public static final int TypeGpsLocation = 61;
	public static final int TypeCriteriaException = 62;
	public static final int TypeNetWorkLocation = 161;

	int locType = TypeCriteriaException;
	double latitude = Double.MIN_VALUE, longitude = Double.MIN_VALUE;
	String addrStr, province, city, district;

	public int getLocType() {
		return locType;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public String getAddrStr() {
		return addrStr;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}
}
