/*
 * Click listener for one GameItem. It builds an intent from the activity's activity field to
 * AddGameActivity, puts the item under "item", and starts it through
 * ShsqEndActivity.startActivity.
 */
package com.quanoria.max99.ui.activity;

import android.content.Intent;
import android.view.View;

import com.quanoria.max99.ui.model.GameItem;

/**
 * Opens AddGameActivity with this row's GameItem as the "item" extra.
 */
class ShsqEndGameClickListener implements View.OnClickListener {

	final ShsqEndActivity activity;
	final GameItem item;

	ShsqEndGameClickListener(ShsqEndActivity shsq, GameItem g) {
		activity = shsq;
		item = g;
	}

	@Override
	public void onClick(View v) {
		Intent intent2 = new Intent(activity.activity, AddGameActivity.class);
		intent2.putExtra("item", item);
		activity.startActivity(intent2);
	}

}
