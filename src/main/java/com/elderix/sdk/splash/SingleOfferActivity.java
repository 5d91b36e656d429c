/* Stand-in for a missing class of the ad SDK: the ad network is not rebuilt and answers no ad; only the members the SDK files call. */
package com.elderix.sdk.splash;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.elderix.sdk.ActivityHost;

/** The single-offer page that ActivityHost runs inside SplashAdActivity. No offer is ever served, so it closes its host. */
public class SingleOfferActivity implements ActivityHost.LifecycleDelegate {

	private final FragmentActivity activity;

	public SingleOfferActivity(FragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		activity.finish();
	}

	@Override
	public void onError() {
		activity.finish();
	}

	@Override
	public void onResume() {
	}

	@Override
	public void afterResume() {
	}

	@Override
	public void onSaveState(Bundle outState) {
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onStop() {
	}

	@Override
	public void onDestroy() {
	}

	@Override
	public void onBackPressed() {
	}
}
