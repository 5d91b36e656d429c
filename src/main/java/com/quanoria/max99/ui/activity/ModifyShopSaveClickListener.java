/*
 * Calls deleteSelectedPhoto on ModifyShopActivity, which acts on the current selection, then
 * dismisses the shared popupWindow.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

class ModifyShopSaveClickListener implements
		android.view.View.OnClickListener {
	final ModifyShopActivity activity;

	ModifyShopSaveClickListener(ModifyShopActivity modifyshopactivity) {
		activity = modifyshopactivity;
	}

	public void onClick(View view) {
		activity.deleteSelectedPhoto();
		activity.popupWindow.dismiss();
	}
}
