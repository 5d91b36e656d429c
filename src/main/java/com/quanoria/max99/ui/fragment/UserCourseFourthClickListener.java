/*
 * Click listener made by the view binder. Once ButterKnife's debouncing lets a click through,
 * doClick forwards the clicked view to UserCourseFragment.onClick, which must tell the views apart
 * itself.
 */
package com.quanoria.max99.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserCourseFourthClickListener extends DebouncingOnClickListener {
	final UserCourseFragment$$ViewBinder binder;

	final UserCourseFragment userCourseFragment;

	UserCourseFourthClickListener(UserCourseFragment$$ViewBinder binder, UserCourseFragment userCourseFragment) {
		this.binder = binder;
		this.userCourseFragment = userCourseFragment;
	}

	@Override
	public void doClick(View view) {
		userCourseFragment.onClick(view);
	}
}
