/*
 * Calls toGetLocalImage on ModifyShopActivity, then dismisses the shared popupWindow, in the same
 * order as the camera listener.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

class ModifyShopLocalImageClickListener implements
		android.view.View.OnClickListener {
	final ModifyShopActivity activity;

	ModifyShopLocalImageClickListener(ModifyShopActivity modifyshopactivity) {
		activity = modifyshopactivity;
	}

	public void onClick(View view) {
		activity.toGetLocalImage();
		activity.popupWindow.dismiss();
	}
}
