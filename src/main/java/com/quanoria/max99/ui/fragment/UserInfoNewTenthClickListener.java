/*
 * Forwards each click that the debouncing base class lets through, unchanged, to
 * UserInfoNewFragment.onClick, so this class only carries the bound fragment and binder
 * references.
 */
package com.quanoria.max99.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserInfoNewTenthClickListener extends DebouncingOnClickListener {
  final UserInfoNewFragment$$ViewBinder binder;
  final UserInfoNewFragment fragment;

  UserInfoNewTenthClickListener(final UserInfoNewFragment$$ViewBinder binder, final UserInfoNewFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(final View view) {
    this.fragment.onClick(view);
  }
}
