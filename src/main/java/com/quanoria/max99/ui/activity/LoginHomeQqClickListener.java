/*
 * Routes this view's filtered clicks to LoginHomeActivity.onClick with the view itself, so one
 * activity method serves every login button.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginHomeQqClickListener extends DebouncingOnClickListener {

	private final LoginHomeActivity$$ViewBinder binder;
	private final LoginHomeActivity activity;
	
	LoginHomeQqClickListener(LoginHomeActivity$$ViewBinder binder, LoginHomeActivity activity) {
		this.binder = binder;
		this.activity = activity;
	}
	
	@Override
	public void doClick(View view) {
		activity.onClick(view);
	}

}
