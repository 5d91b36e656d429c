/*
 * Plain stand-in for the Baidu map search SDK (not served by any registry): reverse geocoding hands on
 * to the platform's android.location.Geocoder, and reports "not found" when it has no answer.
 */
package com.baidu.mapapi.search.geocode;

import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GeoCoder {
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private volatile OnGetGeoCoderResultListener listener;

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	/** Looks the place up off the main thread; the result (places near it as POIs) comes on the main thread. */
	public boolean reverseGeoCode(final ReverseGeoCodeOption option) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
				result.poiList = new ArrayList<PoiInfo>();
				try {
					List<Address> addresses = new Geocoder(SDKInitializer.context(), Locale.CHINA)
							.getFromLocation(option.location.latitude, option.location.longitude, 10);
					for (Address address : addresses == null ? new ArrayList<Address>() : addresses) {
						PoiInfo poi = new PoiInfo();
						poi.address = address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : null;
						poi.name = address.getFeatureName() != null ? address.getFeatureName() : poi.address;
						result.poiList.add(poi);
					}
				} catch (Exception e) {
					// no geocoder service or no network: nothing found
				}
				if (result.poiList.isEmpty()) {
					result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
				}
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (listener != null) {
							listener.onGetReverseGeoCodeResult(result);
						}
					}
				});
			}
		}).start();
		return true;
	}

	public void destroy() {
		listener = null;
	}
}
