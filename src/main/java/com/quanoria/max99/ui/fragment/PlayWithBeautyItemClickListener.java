/*
 * Receives taps on the list rows of PlayWithBeautyFragment and keeps a reference to it.
 * onItemClick has an empty body, so a tap starts nothing.
 */
package com.quanoria.max99.ui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

// 女神与你
class PlayWithBeautyItemClickListener implements OnItemClickListener {
	final PlayWithBeautyFragment playWithBeautyFragment;

	PlayWithBeautyItemClickListener(PlayWithBeautyFragment playWithBeautyFragment) {
		this.playWithBeautyFragment = playWithBeautyFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}
