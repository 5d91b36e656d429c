/*
 * Closes LocalActivity on click without setting a result itself.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

class LocalFinishListener implements View.OnClickListener {

	private final LocalActivity activity;
	
	LocalFinishListener(LocalActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.finish();
	}

}
