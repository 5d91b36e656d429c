/*
 * Debounced click listener created with the view binder. ButterKnife's DebouncingOnClickListener
 * ignores clicks that arrive before the previous one has cleared, then doClick passes the view to
 * UserCourseFragment.onClick.
 */
package com.quanoria.max99.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserCourseFirstClickListener extends DebouncingOnClickListener {
	final UserCourseFragment$$ViewBinder binder;

	final UserCourseFragment userCourseFragment;

	UserCourseFirstClickListener(UserCourseFragment$$ViewBinder binder, UserCourseFragment userCourseFragment) {
		this.binder = binder;
		this.userCourseFragment = userCourseFragment;
	}

	@Override
	public void doClick(View view) {
		userCourseFragment.onClick(view);
	}
};
