/*
 * Binds LoadingActivity's clicks through ButterKnife. Once the base class has filtered out rapid
 * repeat taps, each accepted click calls activity.onClick(), which receives no view.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoadingClickListener extends DebouncingOnClickListener {

	private final LoadingActivity$$ViewBinder binder;
	private final LoadingActivity activity;
	
	LoadingClickListener(LoadingActivity$$ViewBinder binder, LoadingActivity activity) {
		this.binder = binder;
		this.activity = activity;
	}
	
	@Override
	public void doClick(View view) {
		activity.onClick();
	}

}
