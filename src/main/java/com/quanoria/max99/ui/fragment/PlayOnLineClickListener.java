/*
 * Forwards clicks on its view to PlayFragment.onLine without looking at which view was clicked.
 */
package com.quanoria.max99.ui.fragment;

import android.view.View;
import android.view.View.OnClickListener;

class PlayOnLineClickListener implements OnClickListener {
	final PlayFragment playFragment;

	PlayOnLineClickListener(PlayFragment playFragment) {
		this.playFragment = playFragment;
	}

	@Override
	public void onClick(View v) {
		playFragment.onLine();
	}
}
