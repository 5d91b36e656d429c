/*
 * Click listener that closes the AddTagActivity it was built with; the clicked view is ignored.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;
import android.view.View.OnClickListener;

class AddTagFinishListener implements OnClickListener {
	final AddTagActivity activity;
	
	AddTagFinishListener(AddTagActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.finish();
	}
}
