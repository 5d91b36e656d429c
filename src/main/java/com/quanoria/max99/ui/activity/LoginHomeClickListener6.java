package com.quanoria.max99.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click. Sends the clicked view to LoginHomeActivity.onClick(View) for a single shared
 * handler.
 */
class LoginHomeClickListener6 extends DebouncingOnClickListener {

	private final LoginHomeActivity$$ViewBinder binder;
	private final LoginHomeActivity activity;
	
	LoginHomeClickListener6(LoginHomeActivity$$ViewBinder binder, LoginHomeActivity activity) {
		this.binder = binder;
		this.activity = activity;
	}
	
	@Override
	public void doClick(View view) {
		activity.onClick(view);
	}

}
