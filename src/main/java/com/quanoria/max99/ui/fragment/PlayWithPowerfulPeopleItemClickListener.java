/*
 * Row-tap listener for PlayWithPowerfulPeopleFragment that keeps the fragment reference. Its
 * onItemClick body is empty, so tapping a row neither navigates nor changes any state.
 */
package com.quanoria.max99.ui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

// 实力靠谱人士
class PlayWithPowerfulPeopleItemClickListener implements OnItemClickListener {
	final PlayWithPowerfulPeopleFragment playWithPowerfulPeopleFragment;

	PlayWithPowerfulPeopleItemClickListener(PlayWithPowerfulPeopleFragment playWithPowerfulPeopleFragment) {
		this.playWithPowerfulPeopleFragment = playWithPowerfulPeopleFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}
