/*
 * Lets onMoreClick handle clicks from any view this listener is set on. The views are told apart
 * by the argument.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

/**
 * Forwards the clicked view to MBaseActivity.onMoreClick.
 */
class MBaseClickListener implements View.OnClickListener {

	private final MBaseActivity activity;
	
	MBaseClickListener(MBaseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.onMoreClick(v);
	}

}
