/*
 * Sets ModifyActivity's sex code to "2" and shows 女 in sexText, then dismisses the popup. The code
 * and its label change together.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;
import android.widget.PopupWindow;

class ModifyFemaleClickListener implements android.view.View.OnClickListener {
	final ModifyActivity activity;
	final PopupWindow window;

	ModifyFemaleClickListener(ModifyActivity modifyactivity,
			PopupWindow popupwindow) {
		activity = modifyactivity;
		window = popupwindow;
	}

	public void onClick(View view) {
		activity.sex = "2";
		activity.sexText.setText("女");
		window.dismiss();
	}
}
