package com.quanoria.max99.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click. Passes the clicked view to LoginHomeActivity.onClick(View) so that method can
 * tell buttons apart.
 */
class LoginHomeClickListener1 extends DebouncingOnClickListener {

	private final LoginHomeActivity$$ViewBinder binder;
	private final LoginHomeActivity activity;
	
	LoginHomeClickListener1(LoginHomeActivity$$ViewBinder binder, LoginHomeActivity activity) {
		this.binder = binder;
		this.activity = activity;
	}
	
	@Override
	public void doClick(View view) {
		activity.onClick(view);
	}

}
