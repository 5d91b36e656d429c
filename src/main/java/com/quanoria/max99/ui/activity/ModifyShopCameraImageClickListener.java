/*
 * Calls toGetCameraImage on ModifyShopActivity, then dismisses the activity's shared popupWindow.
 * The local-image listener follows the same order.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

class ModifyShopCameraImageClickListener implements
		android.view.View.OnClickListener {
	final ModifyShopActivity activity;

	ModifyShopCameraImageClickListener(ModifyShopActivity modifyshopactivity) {
		activity = modifyshopactivity;
	}

	public void onClick(View view) {
		activity.toGetCameraImage();
		activity.popupWindow.dismiss();
	}
}
