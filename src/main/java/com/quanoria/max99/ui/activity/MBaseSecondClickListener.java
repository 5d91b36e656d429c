/*
 * Lets onTypeClick handle clicks from any view this listener is set on. The method receives the
 * clicked view.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

/**
 * Forwards the clicked view to MBaseActivity.onTypeClick.
 */
class MBaseSecondClickListener implements View.OnClickListener {

	private final MBaseActivity activity;
	
	MBaseSecondClickListener(MBaseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.onTypeClick(v);
	}

}
