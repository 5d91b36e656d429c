/*
 * Opens XgNickActivity for a result, sending onlinePrice as the str extra with type "7". Request
 * code 7 matches that type and differs from the 8 used for offlinePrice.
 */
package com.quanoria.max99.ui.activity;

import android.content.Intent;
import android.view.View;

class ModifyShopNickClickListener implements
		android.view.View.OnClickListener {
	final ModifyShopActivity activity;

	ModifyShopNickClickListener(ModifyShopActivity modifyshopactivity) {
		activity = modifyshopactivity;
	}

	public void onClick(View view) {
		Intent intent = new Intent(activity.activity, XgNickActivity.class);
		intent.putExtra("str", activity.onlinePrice);
		intent.putExtra("type", "7");
		activity.startActivityForResult(intent, 7);
	}
}
