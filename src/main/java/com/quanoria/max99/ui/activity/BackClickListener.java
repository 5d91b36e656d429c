/*
 * Click listener that closes the given ShowWebImageActivity by calling finish, whichever view was
 * clicked.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {

	final ShowWebImageActivity activity;

	BackClickListener(ShowWebImageActivity show) {
		activity = show;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
