/* Stand-in for a missing class of the ad SDK: the ad network is not rebuilt and answers no ad; only the members the SDK files call. */
package com.elderix.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.torrobex.sdk.ActivityType;
import com.torrobex.sdk.SplashAD;
import com.torrobex.sdk.SplashAdActivity;

import java.util.ArrayList;

/** Holds the splash ads handed to SplashAD and shows them in SplashAdActivity; with none, the listener hears onLoadFailed. */
public class SplashAdController {

	/**
	 * Used both as the launcher in show and to build the Intent. When it is not an Activity, show
	 * adds FLAG_ACTIVITY_NEW_TASK, because Android requires a new task when an activity is started
	 * from a non-activity context.
	 */
	private final Context context;
	private final ActivityType type;
	/**
	 * Bound to the main looper, so onLoaded and onLoadFailed run on the UI thread after the
	 * current call returns, whatever thread calls setup or show.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final ArrayList<Object> ads = new ArrayList<Object>();
	/**
	 * Each posted runnable reads this when it runs, not when it is posted. A listener set after
	 * setup but before the post runs still hears the result, and one cleared by release hears
	 * nothing.
	 */
	private SplashAD.SplashAdListener listener = null;

	public SplashAdController(Context context, ActivityType type) {
		this.context = context;
		this.type = type;
	}

	public void setListener(SplashAD.SplashAdListener listener) {
		this.listener = listener;
	}

	public void setup(Object ad, String sid, String placementId, boolean showAdMark) {
		// Clearing first makes each setup replace the earlier ads instead of adding to them. A
		// null ad leaves the list empty, so notifyResult reports onLoadFailed.
		ads.clear();
		if (ad != null) {
			ads.add(ad);
		}
		notifyResult();
	}

	/**
	 * A null or empty list is treated like a null single ad: the list stays empty and the listener
	 * hears onLoadFailed.
	 */
	public void setup(ArrayList<Object> list, String cid, String[] placementIds) {
		ads.clear();
		if (list != null) {
			ads.addAll(list);
		}
		notifyResult();
	}

	private void notifyResult() {
		if (ads.isEmpty()) {
			setLoadFailed();
		} else {
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (listener != null) {
						listener.onLoaded();
					}
				}
			});
		}
	}

	public void setLoadFailed() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onLoadFailed();
				}
			}
		});
	}

	public void show() {
		show(0, 0);
	}

	public void show(int resId, int theme) {
		if (ads.isEmpty()) {
			setLoadFailed();
			return;
		}
		Intent intent = new Intent(context, SplashAdActivity.class);
		// The type travels as its int ordinal, so it maps back to the same constant only while
		// ActivityType keeps its constant order.
		intent.putExtra("ACTIVITY_TYPE", type.ordinal());
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/**
	 * Finishes the given context only when it is a SplashAdActivity. onClosed is called directly,
	 * not through the handler, so it runs on the caller's thread.
	 */
	public void close(Context context) {
		if (context instanceof SplashAdActivity) {
			((Activity) context).finish();
		}
		if (listener != null) {
			listener.onClosed();
		}
	}

	/**
	 * After this, pending posts find a null listener and skip their callback, and show with no ads
	 * reports to no one.
	 */
	public void release() {
		listener = null;
		ads.clear();
	}
}
