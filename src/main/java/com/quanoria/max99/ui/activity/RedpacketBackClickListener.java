/*
 * Click listener that calls finish on the MyRedpacketListActivity it was given, so any click
 * closes that screen.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

/**
 * Closes the activity when clicked.
 */
class RedpacketBackClickListener implements View.OnClickListener {

	final MyRedpacketListActivity activity;
	
	RedpacketBackClickListener(MyRedpacketListActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		activity.finish();
	}

}
