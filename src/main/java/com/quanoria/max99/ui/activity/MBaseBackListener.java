/*
 * Click listener that calls MBaseActivity.back for any click on its view.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

class MBaseBackListener implements View.OnClickListener {
	
	private final MBaseActivity activity;
	
	MBaseBackListener(MBaseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.back();
	}

}
