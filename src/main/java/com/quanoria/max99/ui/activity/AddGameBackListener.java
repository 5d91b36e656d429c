/*
 * Click listener that closes the add-game screen by finishing the owning activity.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

class AddGameBackListener implements View.OnClickListener {

	final AddGameActivity activity;

	AddGameBackListener(AddGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
