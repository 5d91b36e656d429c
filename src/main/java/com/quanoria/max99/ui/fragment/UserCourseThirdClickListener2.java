/*
 * Click bridge for UserCourseFragment: after the debouncing base class filters rapid repeat taps,
 * the clicked view goes directly to the fragment's onClick, which owns the behaviour.
 */
package com.quanoria.max99.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserCourseThirdClickListener2 extends DebouncingOnClickListener {
  final UserCourseFragment$$ViewBinder binder;
  final UserCourseFragment fragment;

  UserCourseThirdClickListener2(final UserCourseFragment$$ViewBinder binder, final UserCourseFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(final View view) {
    this.fragment.onClick(view);
  }
}
