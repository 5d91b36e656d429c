/*
 * Plain stand-in for the Baidu location SDK (not served by any registry): the location comes from the
 * device through android.location.LocationManager (the last known fix), and the address, when asked
 * for, from android.location.Geocoder. Without a fix it reports location type 62 (no location).
 */
package com.baidu.location;

public class LocationClientOption {
	public enum LocationMode {
		Hight_Accuracy, Battery_Saving, Device_Sensors
	}

	LocationMode locationMode = LocationMode.Hight_Accuracy;
	String coorType = "gcj02";
	boolean needAddress;

	public void setLocationMode(LocationMode mode) {
		locationMode = mode;
	}

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public void setIsNeedAddress(boolean needAddress) {
		this.needAddress = needAddress;
	}
}
