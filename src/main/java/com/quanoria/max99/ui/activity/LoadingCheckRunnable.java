/*
 * Leaves the loading screen through handleBackPress when no guide page is loaded or its detail has
 * an empty web URL. Otherwise it does nothing.
 */
package com.quanoria.max99.ui.activity;

import com.quanoria.max99.util.StringUtil;

class LoadingCheckRunnable implements Runnable {

	private final LoadingActivity activity;
	
	LoadingCheckRunnable(LoadingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		if (activity.guidePage == null || StringUtil.isEmpty(activity.guidePage.getDetail().getWeb_url())) {
			activity.handleBackPress();
		}
	}

}
