/*
 * Forwards its view's click, once ButterKnife's repeat-tap filter lets it through, to
 * LoginHomeActivity.onClick. The activity tells this button apart by the view argument.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginHomeFindPassClickListener extends DebouncingOnClickListener {

	private final LoginHomeActivity$$ViewBinder binder;
	private final LoginHomeActivity activity;
	
	LoginHomeFindPassClickListener(LoginHomeActivity$$ViewBinder binder, LoginHomeActivity activity) {
		this.binder = binder;
		this.activity = activity;
	}
	
	@Override
	public void doClick(View view) {
		activity.onClick(view);
	}

}
