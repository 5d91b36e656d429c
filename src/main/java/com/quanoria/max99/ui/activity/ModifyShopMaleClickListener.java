/*
 * Sets ModifyShopActivity's sex code to "1" and shows 男 in sexView, then dismisses the popup
 * passed in. The code and its label change together.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;
import android.widget.PopupWindow;

class ModifyShopMaleClickListener implements
		android.view.View.OnClickListener {
	final ModifyShopActivity activity;
	final PopupWindow window;

	ModifyShopMaleClickListener(ModifyShopActivity modifyshopactivity,
			PopupWindow popupwindow) {
		activity = modifyshopactivity;
		window = popupwindow;
	}

	public void onClick(View view) {
		activity.sex = "1";
		activity.sexView.setText("男");
		window.dismiss();
	}
}
