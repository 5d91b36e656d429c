/*
 * Opens XgNickActivity for a result, sending offlinePrice as the str extra with type "8". Request
 * code 8 matches that type and differs from the 7 used for onlinePrice.
 */
package com.quanoria.max99.ui.activity;

import android.content.Intent;
import android.view.View;

class ModifyShopSecondFieldClickListener implements android.view.View.OnClickListener {
	final ModifyShopActivity activity;

	ModifyShopSecondFieldClickListener(ModifyShopActivity modifyshopactivity) {
		activity = modifyshopactivity;
	}

	public void onClick(View view) {
		Intent intent = new Intent(activity.activity, XgNickActivity.class);
		intent.putExtra("str", activity.offlinePrice);
		intent.putExtra("type", "8");
		activity.startActivityForResult(intent, 8);
	}
}
