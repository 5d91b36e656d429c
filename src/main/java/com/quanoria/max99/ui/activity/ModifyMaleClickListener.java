/*
 * Sets ModifyActivity's sex code to "1" and shows 男 in sexText, then dismisses the popup. The code
 * and its label change together.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;
import android.widget.PopupWindow;

class ModifyMaleClickListener implements android.view.View.OnClickListener {
	final ModifyActivity activity;
	final PopupWindow window;

	ModifyMaleClickListener(ModifyActivity modifyactivity,
			PopupWindow popupwindow) {
		activity = modifyactivity;
		window = popupwindow;
	}

	public void onClick(View view) {
		activity.sex = "1";
		activity.sexText.setText("男");
		window.dismiss();
	}
}
