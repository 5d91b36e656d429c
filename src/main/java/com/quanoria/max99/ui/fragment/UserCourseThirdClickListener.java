/*
 * Forwards debounced clicks to UserCourseFragment.onClick along with the clicked view. That single
 * fragment method receives clicks from each of these binder listeners and decides what to do by
 * view.
 */
package com.quanoria.max99.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserCourseThirdClickListener extends DebouncingOnClickListener {
	final UserCourseFragment$$ViewBinder binder;

	final UserCourseFragment userCourseFragment;

	UserCourseThirdClickListener(UserCourseFragment$$ViewBinder binder, UserCourseFragment userCourseFragment) {
		this.binder = binder;
		this.userCourseFragment = userCourseFragment;
	}

	@Override
	public void doClick(View view) {
		userCourseFragment.onClick(view);
	}
};
