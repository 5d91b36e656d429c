/*
 * Dismisses the PopupWindow passed at construction rather than the activity's popupWindow field,
 * so it closes that popup even if the field has changed since.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;
import android.widget.PopupWindow;

class ModifyShopDismissPopupListener implements
		android.view.View.OnClickListener {
	final ModifyShopActivity activity;
	final PopupWindow window;

	ModifyShopDismissPopupListener(ModifyShopActivity modifyshopactivity,
			PopupWindow popupwindow) {
		activity = modifyshopactivity;
		window = popupwindow;
	}

	public void onClick(View view) {
		window.dismiss();
	}
}
