/*
 * Passes the debounced click of the view it is bound to on to LoginHomeActivity.onClick. The
 * activity's single onClick then decides what to do from that view.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginHomeLoginClickListener extends DebouncingOnClickListener {
	
	private final LoginHomeActivity$$ViewBinder binder;
	private final LoginHomeActivity activity;
	
	LoginHomeLoginClickListener(LoginHomeActivity$$ViewBinder binder, LoginHomeActivity activity) {
		this.binder = binder;
		this.activity = activity;
	}
	
	@Override
	public void doClick(View view) {
		activity.onClick(view);
	}

}
