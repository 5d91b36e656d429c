/*
 * Plain stand-in for the Baidu location SDK (not served by any registry): the location comes from the
 * device through android.location.LocationManager (the last known fix); without one the coordinates
 * stay at Double.MIN_VALUE.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
	private final Context context;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private volatile boolean started;

	public LocationClient(Context context) {
		this.context = context.getApplicationContext();
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	/** Finds the location once off the main thread and hands it to the listeners on the main thread. */
	public void start() {
		started = true;
		new Thread(new Runnable() {
			@Override
			public void run() {
				final BDLocation location = locate();
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (started) {
							for (BDLocationListener listener : listeners) {
								listener.onReceiveLocation(location);
							}
						}
					}
				});
			}
		}).start();
	}

	public void stop() {
		started = false;
	}

	private BDLocation locate() {
		BDLocation result = new BDLocation();
		Location best = null;
		try {
			LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			for (String provider : manager.getProviders(true)) {
				Location fix = manager.getLastKnownLocation(provider);
				if (fix != null && (best == null || fix.getTime() > best.getTime())) {
					best = fix;
				}
			}
		} catch (SecurityException e) {
			// no location permission: no location
		}
		if (best == null) {
			return result;
		}
		result.latitude = best.getLatitude();
		result.longitude = best.getLongitude();
		return result;
	}
}
