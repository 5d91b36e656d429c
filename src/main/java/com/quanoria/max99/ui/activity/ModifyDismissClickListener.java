/*
 * Click listener that only dismisses the given PopupWindow. Unlike the male and female listeners,
 * it leaves ModifyActivity's sex and sexText unchanged.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;
import android.widget.PopupWindow;

class ModifyDismissClickListener implements android.view.View.OnClickListener {
	final ModifyActivity activity;
	final PopupWindow window;

	ModifyDismissClickListener(ModifyActivity modifyactivity,
			PopupWindow popupwindow) {
		activity = modifyactivity;
		window = popupwindow;
	}

	public void onClick(View view) {
		window.dismiss();
	}
}
