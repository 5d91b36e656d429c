/*
 * Click listener that closes the live grid screen by finishing its activity.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

class LiveGridBackListener implements View.OnClickListener {

	final LiveGridActivity activity;

	LiveGridBackListener(LiveGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
