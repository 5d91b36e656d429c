package com.quanoria.max99.ui.activity;

import android.view.View;

/**
 * Closes the activity when clicked.
 */
class FinishClickListener2 implements View.OnClickListener {

	final MyRedpacketListActivity activity;
	
	FinishClickListener2(MyRedpacketListActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		activity.finish();
	}

}
