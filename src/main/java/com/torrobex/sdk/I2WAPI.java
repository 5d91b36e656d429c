/* Stand-in for a missing class of the ad SDK: the ad network is not rebuilt and answers no ad; only the members the SDK files call. */
package com.torrobex.sdk;

import android.content.Context;

import com.elderix.sdk.AdServiceProxy;
import com.elderix.sdk.StreamAdController;

import java.util.ArrayList;
import java.util.List;

/** The SDK's public entry points, passed on to AdServiceProxy. */
public class I2WAPI {

	/**
	 * Initialises the proxy first, then enables it for this context.
	 */
	public static void init(Context context, boolean debug) {
		AdServiceProxy.initialize(context);
		AdServiceProxy.setEnabled(context, true);
	}

	public static void onActivityResume(Context context) {
		AdServiceProxy.resume(context);
	}

	public static void onActivityPause(Context context) {
		AdServiceProxy.pause(context);
	}

	public static boolean isAdServing(Context context) {
		return AdServiceProxy.isReady(context);
	}

	/**
	 * The answer is the proxy's blocked state for the placement.
	 */
	public static boolean isRequestInGuardTime(Context context, String placement) {
		return AdServiceProxy.isPlacementBlocked(context, placement);
	}

	public static String trackAdRequest(Context context, String placement, int position) {
		return AdServiceProxy.fetchString(context, placement, position);
	}

	/**
	 * The proxy takes placement before helperKey, the reverse of this method's parameters.
	 */
	public static Object requestADProfile(Context context, String helperKey, String placement, int position) {
		return AdServiceProxy.fetchObject(context, placement, helperKey, position);
	}

	public static void requestADProfile(Context context, String helperKey, String placement, int position,
			StreamAdController listener, long timeout, RequestInfo requestInfo) {
		// Same swapped order as above; the listener, timeout and request info pass through
		// unchanged.
		AdServiceProxy.requestHelperAd(context, placement, helperKey, position, listener, timeout, requestInfo);
	}

	public static void stopInvisibleStreamViews(Context context, String helperKey, int first, int last) {
	}

	public static List<InstreamADView> getVisibleStreamView(Context context, String helperKey, int first, int last) {
		List<InstreamADView> views = AdServiceProxy.fetchInstreamViews(context, helperKey, first, last);
		// A null list from the proxy becomes an empty list, so callers can iterate without a null
		// check.
		return views != null ? views : new ArrayList<InstreamADView>();
	}

	public static void registerStreamHelper(Context context, StreamHelper helper) {
		AdServiceProxy.registerStreamHelper(context, helper);
	}

	public static int getItemViewType(Context context, String helperKey, int position) {
		// Always returns -1, whatever key or position is passed.
		return -1;
	}

	public static void resetStreamAd(Context context, String helperKey) {
		AdServiceProxy.clearPlacement(context, helperKey);
	}

	public static int getServingFreq(Context context, String placement) {
		return AdServiceProxy.getServingFrequency(context, placement);
	}

	public static int getMinStreamPos(Context context, String placement) {
		int[] range = AdServiceProxy.getPositionRange(context, placement);
		// Only the first element of the proxy's range is used, and a null range gives 0.
		return range != null ? range[0] : 0;
	}

	public static int getMaxStreamPos(Context context, String placement) {
		// The maximum comes from a separate proxy read, not from the range behind getMinStreamPos.
		return AdServiceProxy.readMaxPosition(context, placement);
	}
}
