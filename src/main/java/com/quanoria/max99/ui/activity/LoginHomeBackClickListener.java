/*
 * Sends each debounced click on its bound view to LoginHomeActivity.onClick, passing the view
 * along so that the shared handler can tell which button fired.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginHomeBackClickListener extends DebouncingOnClickListener {

	private final LoginHomeActivity$$ViewBinder binder;
	private final LoginHomeActivity activity;
	
	LoginHomeBackClickListener(LoginHomeActivity$$ViewBinder binder, LoginHomeActivity activity) {
		this.binder = binder;
		this.activity = activity;
	}
	
	@Override
	public void doClick(View view) {
		activity.onClick(view);
	}

}
