/*
 * Forwards an Activity's lifecycle callbacks to a single swappable delegate chosen from the
 * launching intent's extras: an ad-loading controller for ad intents, otherwise a single-offer or
 * splash controller picked by the ordinal stored under "ACTIVITY_TYPE". The host activity must
 * call onCreate first so that a delegate exists, and later callbacks skip a null delegate.
 * onNewIntent can replace the delegate while the activity lives. onResume registers the current
 * delegate with the AdManager singleton, and onDestroy clears it. Delegate exceptions are logged
 * and passed to the delegate's onError, except in onSaveState, onDestroy and onBackPressed, where
 * they are dropped.
 */
package com.elderix.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.elderix.sdk.core.AdManager;
import com.elderix.sdk.net.AdHelper;
import com.elderix.sdk.net.Logger;
import com.elderix.sdk.splash.AdLoadingController;
import com.elderix.sdk.splash.SingleOfferActivity;
import com.elderix.sdk.splash.SplashController;
import com.torrobex.sdk.ActivityType;
import com.torrobex.sdk.I2WAdEventDelegate;

public class ActivityHost {

	public interface LifecycleDelegate {
		public void onResume();
		public void onCreate(Bundle arg0);
		public void afterResume();
		public void onSaveState(Bundle arg0);
		public void onPause();
		public void onStop();
		public void onDestroy();
		public void onBackPressed();
		public void onError();
    }

	/**
	 * Guards the delegate's onResume so that it runs once per resume cycle; onPause resets the
	 * flag, while afterResume runs on every onResume call.
	 */
	private boolean started = false;
	private LifecycleDelegate lifecycleDelegate = null;
	private Activity activity = null;

	public ActivityHost(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Runs only when a delegate exists, and swallows anything the logger or onError throws, so
	 * error reporting never escapes a lifecycle callback.
	 */
	private void handleError(Throwable tr) {
		if ( this.lifecycleDelegate != null ) {
			try {
				Logger.error(tr);

				this.lifecycleDelegate.onError();
			}catch(Exception e){}
		}
	}

	public void onConfigurationChanged(Configuration newConfig) {}

	public void onResume() {
		try {
			if ( !this.started ) {
				if ( this.lifecycleDelegate != null ) {
					this.lifecycleDelegate.onResume();
				}
				this.started = true;
			}

			if ( this.lifecycleDelegate != null ) {
				this.lifecycleDelegate.afterResume();
			}

			// Re-registered on every resume, so the manager always points at the delegate that is
			// active now, including one swapped in by onNewIntent.
			AdManager.getInstance(this.activity).setCurrentActivityDelegate(this.lifecycleDelegate);
		} catch (Exception e) {
			Logger.error(e);
			handleError(e);
		}
	}

	public void onNewIntent(Intent intent) {
		try {
			boolean isAdIntent = AdHelper.isAdIntent(intent.getExtras());
			// A second ad intent does not replace an AdLoadingController that is already running;
			// a non-ad intent keeps the current delegate unless the engine asks for a single
			// offer.
			boolean isLoading = (this.lifecycleDelegate instanceof AdLoadingController);

			if ( isAdIntent ) {
				if ( !isLoading ) {
					this.lifecycleDelegate = new AdLoadingController((FragmentActivity)this.activity);
					this.lifecycleDelegate.onCreate(intent.getExtras());
				}
			} else {
				AdManager engine = AdManager.getInstance(this.activity.getApplicationContext());
				if ( engine.shouldShowSingleOffer() ) {
					this.lifecycleDelegate = new SingleOfferActivity((FragmentActivity)this.activity);
					// There is no saved state for a delegate created mid-life, so it gets null.
					this.lifecycleDelegate.onCreate(null);
				}
			}
		} catch (Exception e) {
			handleError(e);
		}
	}

	public void onCreate(Bundle savedInstanceState) {
		try {
			Intent intent = this.activity.getIntent();
			Bundle bundle = intent.getExtras();

			// Bundle.getInt returns 0 when the key is absent, which selects the first ActivityType
			// constant. An out-of-range ordinal throws and lands in the catch below. The type is
			// read even for ad intents.
			int typeOrdinal = bundle.getInt("ACTIVITY_TYPE");
			ActivityType type = ActivityType.values()[typeOrdinal];

			boolean isAdIntent = AdHelper.isAdIntent(bundle);
			if ( isAdIntent ) {
				// Ad delegates receive the intent extras; the offer delegates receive the saved
				// instance state instead.
				this.lifecycleDelegate = new AdLoadingController((FragmentActivity)this.activity);
				this.lifecycleDelegate.onCreate(bundle);
			} else {
				if ( type == ActivityType.SINGLE_OFFER ) {
					this.lifecycleDelegate = new SingleOfferActivity((FragmentActivity)this.activity);
				} else if ( type == ActivityType.MULTI_OFFER ) {
					this.lifecycleDelegate = new SplashController((FragmentActivity)this.activity);
				}
				this.lifecycleDelegate.onCreate(savedInstanceState);
			}
		} catch (Exception e) {
			Logger.error(e);
			handleError(e);
		}
	}

	public void onPause() {
		try {
			if ( this.lifecycleDelegate != null ) {
				this.lifecycleDelegate.onPause();
			}
			// Clearing the flag makes the next onResume call the delegate's onResume again.
			this.started = false;
		} catch (Exception e) {
			handleError(e);
		}
	}

	public void onSaveState(Bundle outState) {
		try {
			if ( this.lifecycleDelegate != null ) {
				this.lifecycleDelegate.onSaveState(outState);
			}
		} catch (Exception e) {}
	}

	public void onStop() {
		try {
			if ( this.lifecycleDelegate != null ) {
				this.lifecycleDelegate.onStop();
			}
		} catch (Exception e) {
			handleError(e);
		}
	}

	public void onDestroy() {
		try {
			if ( this.lifecycleDelegate != null ) {
				this.lifecycleDelegate.onDestroy();
				// Dropping the delegate turns every later callback into a no-op.
				this.lifecycleDelegate = null;
			}
			AdManager.getInstance(this.activity).setCurrentActivityDelegate(null);
		} catch (Exception e) {}
	}

	public void onBackPressed() {
		try {
			if ( this.lifecycleDelegate != null ) {
				this.lifecycleDelegate.onBackPressed();
			}
		} catch (Exception e) {}
	}

	/**
	 * Only a SplashController exposes an event delegate; every other delegate, or none, yields
	 * null.
	 */
	public I2WAdEventDelegate getEventDelegate() {
		if ( this.lifecycleDelegate != null ) {
			if ( this.lifecycleDelegate instanceof SplashController ) {
				return ((SplashController)this.lifecycleDelegate).getAdEventDelegate();
			}
		}

		return null;
	}
}
