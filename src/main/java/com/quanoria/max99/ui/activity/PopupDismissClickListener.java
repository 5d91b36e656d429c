/*
 * Dismisses the popup window it was built with whenever the attached view is clicked; nothing else
 * changes.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissClickListener implements View.OnClickListener {

	final CommentListNewActivity activity;
	final PopupWindow window;

	PopupDismissClickListener(CommentListNewActivity activity, PopupWindow window) {
		this.activity = activity;
		this.window = window;
	}

	@Override
	public void onClick(View view) {
		this.window.dismiss();
	}
}
