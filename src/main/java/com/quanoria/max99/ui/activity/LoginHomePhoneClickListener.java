/*
 * Hands the bound view's click, after the base class drops rapid repeats, to
 * LoginHomeActivity.onClick together with the view, which the activity uses to pick the action.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginHomePhoneClickListener extends DebouncingOnClickListener {
	
	private final LoginHomeActivity$$ViewBinder binder;
	private final LoginHomeActivity activity;
	
	LoginHomePhoneClickListener(LoginHomeActivity$$ViewBinder binder, LoginHomeActivity activity) {
		this.binder = binder;
		this.activity = activity;
	}
	
	@Override
	public void doClick(View view) {
		activity.onClick(view);
	}

}
