/* Stand-in for a missing class of the ad SDK: the ad network is not rebuilt and answers no ad; only the members the SDK files call. */
package com.elderix.sdk.core;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.elderix.sdk.config.AdConfig;
import com.elderix.sdk.event.AdEventType;
import com.elderix.sdk.model.AdData;
import com.elderix.sdk.storage.BitmapCache;
import com.torrobex.sdk.ADEventListener;
import com.torrobex.sdk.ADHelperListener;
import com.torrobex.sdk.InstreamADView;
import com.torrobex.sdk.InterstitialAd;
import com.torrobex.sdk.RequestInfo;
import com.torrobex.sdk.SplashAD;
import com.torrobex.sdk.StreamHelper;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The SDK's engine: one per process. It keeps the SDK's state (enabled, paused, placements, the
 * current activity and delegate), but no ad network stands behind it, so it never has an ad.
 */
public class AdManager {

	/**
	 * The one engine for the process. getInstance replaces it with a fresh one, losing every field
	 * below, whenever it is handed a different application context.
	 */
	private static AdManager instance = null;

	/**
	 * The application context, or the given context when that has no application context.
	 * getInstance compares it by reference to decide whether to reuse the engine, and the app-info
	 * getters read the package through it.
	 */
	private final Context context;
	private final AdLoader adLoader = new AdLoader();
	/**
	 * A main-looper handler, so requestHelperAd reports its failure on the UI thread after the
	 * caller has already returned, never inside the call.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * A set, so registering, requesting or activating the same placement twice keeps one entry;
	 * destroy empties it.
	 */
	private final Set<String> placements = new HashSet<String>();
	/**
	 * Duplicates are kept out by registerStreamHelper's contains check, not by the list itself.
	 */
	private final List<StreamHelper> streamHelpers = new ArrayList<StreamHelper>();
	/**
	 * Order matters here: getInterstitialListener hands out the most recently added listener.
	 */
	private final List<InterstitialAd.__InterstitialAdListener> interstitialListeners = new ArrayList<InterstitialAd.__InterstitialAdListener>();
	private Activity activity = null;
	private Object activeDelegate = null;
	private ADEventListener eventListener = null;
	/**
	 * Both flags start false, so the engine reads as not ready and every placement reads as
	 * blocked until setEnabled(true) is called.
	 */
	private boolean enabled = false;
	private boolean paused = false;
	private long timeout = 0;
	/**
	 * Starts at 2. readCount returns it for every placement, whatever name is passed.
	 */
	private int sessionLimit = 2;

	private AdManager(Context context) {
		this.context = context;
	}

	/** One engine per application. */
	public static synchronized AdManager getInstance(Context context) {
		Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		// A reference check. Passing a context whose application context is another object
		// rebuilds the engine, dropping placements, listeners, flags and the activity.
		if (instance == null || instance.context != app) {
			instance = new AdManager(app);
		}
		return instance;
	}

	public AdLoader getAdLoader() {
		return adLoader;
	}

	public AdConfig getConfig() {
		return null;
	}

	public MediaManager getMediaManager() {
		return null;
	}

	public BitmapCache getBitmapCache() {
		// Passes the current activity, which is null before setActivity is called and again after
		// destroy.
		return BitmapCache.getInstance(activity);
	}

	public boolean isInitialized() {
		return true;
	}

	public boolean isReady() {
		// Needs both flags. For example, enabled=true with paused=true gives false, so getStatus
		// reports "DISABLED" while paused even though the engine is enabled.
		return enabled && !paused;
	}

	public String getStatus() {
		return isReady() ? "READY" : "DISABLED";
	}

	public long getLastRequestTime() {
		return 0;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public void pause() {
		paused = true;
	}

	public void resume() {
		paused = false;
	}

	/**
	 * Clears only placements, stream helpers and the activity. The enabled and paused flags, the
	 * timeout, the listeners and the delegate survive a destroy.
	 */
	public void destroy() {
		placements.clear();
		streamHelpers.clear();
		activity = null;
	}

	public void setTimeout(long timeoutInMillis) {
		this.timeout = timeoutInMillis;
	}

	public void setSessionLimit(int sessionLimit) {
		this.sessionLimit = sessionLimit;
	}

	public int readCount(String placement) {
		return sessionLimit;
	}

	public int readIntForKey(String key, int defVal) {
		return defVal;
	}

	public void setEventListener(ADEventListener listener) {
		this.eventListener = listener;
	}

	public void setCurrentActivityDelegate(Object delegate) {
		this.activeDelegate = delegate;
	}

	public Object getActiveDelegate() {
		return activeDelegate;
	}

	public boolean shouldShowSingleOffer() {
		return false;
	}

	public void cancelLoading() {
	}

	// placements

	public void registerPlacement(String placement) {
		placements.add(placement);
	}

	public void requestPlacement(String placement) {
		placements.add(placement);
	}

	public void activate(String placement) {
		activatePlacement(placement);
	}

	public void activatePlacement(String placement) {
		placements.add(placement);
	}

	public void refreshPlacement(String placement) {
	}

	public void flagPlacement(String placement) {
	}

	public void clearPlacement(String placement) {
	}

	public void setPlacementList(List<String> list) {
		placements.addAll(list);
	}

	public void setPlacementArray(String[] array) {
		for (String placement : array) {
			placements.add(placement);
		}
	}

	public String[] getPlacementList(String placement) {
		return new String[] { placement };
	}

	public boolean isPlacementBlocked(String placement) {
		// This and the next three checks ignore the placement and the paused flag: they return
		// true exactly while setEnabled(true) has not been called or was undone.
		return !enabled;
	}

	public boolean isPlacementStopped(String placement) {
		return !enabled;
	}

	public boolean isPlacementDisabled(String placement) {
		return !enabled;
	}

	public boolean isRestricted(String placement) {
		return !enabled;
	}

	public String getCacheKey(String placement, int position) {
		// Builds the key as the placement, an underscore and the position, so "feed" at 3 gives
		// "feed_3". getPlacementKey and getAdKey return the same string.
		return placement + "_" + position;
	}

	public String getPlacementKey(String placement, int position) {
		return getCacheKey(placement, position);
	}

	public String getAdKey(String placement, int position) {
		return getCacheKey(placement, position);
	}

	public void recordPlacementTime(String placement, long time) {
	}

	public void setPositionRange(String placement, int min, int max) {
	}

	public int[] getPositionRange(String placement) {
		// Always returns {0, 1000000}, because setPositionRange stores nothing.
		return new int[] { 0, readMaxPosition(placement) };
	}

	public int readMaxPosition(String placement) {
		return 1000000;
	}

	public int getServingFrequency(String placement) {
		return 7;
	}

	public RequestInfo getRequestInfo(String placement, int position) {
		// A new RequestInfo each call, carrying only the placement and position.
		RequestInfo info = new RequestInfo();
		info.setPlacement(placement);
		info.setPosition(position);
		return info;
	}

	// ads: none is ever served

	public AdData requestAd(String placement, String key, int position) {
		return null;
	}

	public String fetchString(String placement, int position) {
		return null;
	}

	public Object fetchObject(String placement, String uuid, int position) {
		return null;
	}

	public void releaseObject(Object object) {
	}

	/**
	 * The failure carries the uuid as its user data and the code AdLoader.NO_FILL. The listener is
	 * only called later on the main looper, so a null listener fails there, not here.
	 */
	public void requestHelperAd(String placement, final String uuid, int position, final ADHelperListener listener, long timeout, RequestInfo reqInfo) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onFailed(uuid, AdLoader.NO_FILL);
			}
		});
	}

	public SplashAD loadSplashAd(Context context, String placement, boolean withVideo, long waitForVideo) {
		return null;
	}

	public SplashAD loadSplashAdWithFlags(Context context, String placement, boolean isRequest, boolean isImei) {
		return null;
	}

	public SplashAD loadDefaultSplashAd(Context context, boolean isRequest, boolean isImei) {
		return null;
	}

	// stream helpers

	public void registerStreamHelper(StreamHelper helper) {
		// contains compares with equals, so re-adding a helper that is already in the list is
		// ignored.
		if (!streamHelpers.contains(helper)) {
			streamHelpers.add(helper);
		}
	}

	public void addStreamHelper(StreamHelper helper) {
		registerStreamHelper(helper);
	}

	public void unregisterStreamHelper(StreamHelper helper) {
		streamHelpers.remove(helper);
	}

	public boolean hasServableAd(StreamHelper helper) {
		return false;
	}

	public List<InstreamADView> fetchInstreamViews(String placement, int minPos, int maxPos) {
		return new ArrayList<InstreamADView>();
	}

	public InstreamADView createInstreamView(Activity activity, int slot, String placement, String uuid, Object ad,
			StreamHelper.TransientProperties props, int min, int max, boolean multiplePlacement) {
		return null;
	}

	// interstitial listeners

	public void addInterstitialListener(InterstitialAd.__InterstitialAdListener listener) {
		interstitialListeners.add(listener);
	}

	public void removeInterstitialListener(InterstitialAd.__InterstitialAdListener listener) {
		interstitialListeners.remove(listener);
	}

	public Object getInterstitialListener() {
		// Returns the last listener added, or null when none are registered. Removing it exposes
		// the one added before it.
		return interstitialListeners.isEmpty() ? null : interstitialListeners.get(interstitialListeners.size() - 1);
	}

	// device facts sent with events

	public String getAppId() {
		return context.getPackageName();
	}

	public String getAppVersion() {
		try {
			// Any exception from the package lookup, such as the package not being found, makes
			// this return null instead of throwing.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			return null;
		}
	}

	public String getOsVersion() {
		// Both values come straight from android.os.Build and do not change while the process
		// runs.
		return Build.VERSION.RELEASE;
	}

	public String getDeviceModel() {
		return Build.MODEL;
	}

	public String getCarrier() {
		return null;
	}

	// event tracking: nothing is sent, no ad network receives it

	public void trackEvent(String data, JSONObject jsonObj) {
	}

	public void trackEvent(int adId, int position, String placement, String cacheKey, String key, String slot, AdEventType type, AdData adData) {
	}

	public void track(int adId, int position, String placement, String cacheKey, String key, String slot, AdEventType type, AdData adData) {
	}

	public void report(int adId, int position, String placement, String cacheKey, String key, String slot, AdEventType type, AdData adData) {
	}

	public void reportEvent(int adId, int position, String placement, String cacheKey, String key, String slot, AdEventType type, AdData adData) {
	}
}
