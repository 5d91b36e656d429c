/*
 * Click listener created with the view binder and debounced by its ButterKnife base class. It
 * hands each accepted click's view to UserCourseFragment.onClick, which dispatches by view.
 */
package com.quanoria.max99.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserCourseSecondClickListener extends DebouncingOnClickListener {
	final UserCourseFragment$$ViewBinder binder;

	final UserCourseFragment userCourseFragment;

	UserCourseSecondClickListener(UserCourseFragment$$ViewBinder binder, UserCourseFragment userCourseFragment) {
		this.binder = binder;
		this.userCourseFragment = userCourseFragment;
	}

	@Override
	public void doClick(View view) {
		userCourseFragment.onClick(view);
	}
};
