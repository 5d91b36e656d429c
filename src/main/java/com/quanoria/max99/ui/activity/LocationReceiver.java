package com.quanoria.max99.ui.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.quanoria.max99.util.PrefsHelper;

/**
 * Stores the device location ("lat", "lon") that posts and distances read, then stops the
 * location client: one fix per start.
 */
public class LocationReceiver implements BDLocationListener {
	final TabMainActivity activity;

	LocationReceiver(TabMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// With no fix the location reads Double.MIN_VALUE (4.9E-324): the stored place stays.
		if (location == null || location.getLatitude() == Double.MIN_VALUE) {
			return;
		}
		PrefsHelper prefs = new PrefsHelper(activity);
		prefs.setValue("lat", String.valueOf(location.getLatitude()));
		prefs.setValue("lon", String.valueOf(location.getLongitude()));
		activity.locationClient.stop();
	}
}
