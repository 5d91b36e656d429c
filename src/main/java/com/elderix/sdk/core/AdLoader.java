/* Stand-in for a missing class of the ad SDK: the ad network is not rebuilt and answers no ad; only the members the SDK files call. */
package com.elderix.sdk.core;

import android.os.Handler;
import android.os.Looper;

import com.elderix.sdk.model.AdData;
import com.torrobex.sdk.ADHelperListener;

/** Loads the ads of a placement. No ad network answers here: every request fails, reported on the main looper. */
public class AdLoader {

	/** Sent to helper listeners when no ad is served. */
	public static final int NO_FILL = 1001;

	public interface AdLoadCallback {
		void onReady(AdData ad);
		void onFailed();
	}

	public interface LoadCallback extends AdLoadCallback {
	}

	private final Handler handler = new Handler(Looper.getMainLooper());

	public AdData getReadyAd(String placement, String key, int position, Object userData) {
		return null;
	}

	public AdData getCachedAd(String placement, String key, int position, Object userData) {
		return null;
	}

	public AdData fetchAd(String placement, String key, int position, Object userData) {
		return null;
	}

	public void requestAd(String placement, int position, final AdLoadCallback callback, Object userData, long timeout) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				callback.onFailed();
			}
		});
	}

	public void fetchAdAsync(String placement, int position, AdLoadCallback callback, Object userData, long timeout) {
		requestAd(placement, position, callback, userData, timeout);
	}

	public void load(String placement, int position, AdLoadCallback callback, Object userData, long timeout) {
		requestAd(placement, position, callback, userData, timeout);
	}

	public void load(String sessionId, String placement, int position, final ADHelperListener listener, final Object userData, long timeout, Object reqInfo) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onFailed(userData, NO_FILL);
			}
		});
	}

	public void report(String placement, int count) {
	}

	public void release(String placement, int position) {
	}
}
