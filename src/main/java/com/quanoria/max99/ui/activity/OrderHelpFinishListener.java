/*
 * Click listener that closes the OrderHelpActivity it was built with; the clicked view is ignored.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;
import android.view.View.OnClickListener;

class OrderHelpFinishListener implements OnClickListener {
	final OrderHelpActivity activity;
	
	OrderHelpFinishListener(OrderHelpActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
