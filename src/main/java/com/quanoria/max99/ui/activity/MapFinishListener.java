/*
 * Closes MapActivity on any click by calling finish, without setting a result.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

class MapFinishListener implements View.OnClickListener {

	private final MapActivity activity;
	
	MapFinishListener(MapActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
