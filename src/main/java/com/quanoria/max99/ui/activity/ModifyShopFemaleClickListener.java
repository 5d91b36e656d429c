/*
 * Sets ModifyShopActivity's sex code to "2" and shows 女 in sexView, then dismisses the popup
 * passed in. The code and its label change together.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;
import android.widget.PopupWindow;

class ModifyShopFemaleClickListener implements
		android.view.View.OnClickListener {
	final ModifyShopActivity activity;
	final PopupWindow window;

	ModifyShopFemaleClickListener(ModifyShopActivity modifyshopactivity,
			PopupWindow popupwindow) {
		activity = modifyshopactivity;
		window = popupwindow;
	}

	public void onClick(View view) {
		activity.sex = "2";
		activity.sexView.setText("女");
		window.dismiss();
	}
}
