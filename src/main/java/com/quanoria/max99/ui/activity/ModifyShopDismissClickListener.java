/*
 * Dismisses whichever popup the activity's popupWindow field currently refers to, without touching
 * any other activity state.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

class ModifyShopDismissClickListener implements
		android.view.View.OnClickListener {
	final ModifyShopActivity activity;

	ModifyShopDismissClickListener(ModifyShopActivity modifyshopactivity) {
		activity = modifyshopactivity;
	}

	public void onClick(View view) {
		activity.popupWindow.dismiss();
	}
}
