/*
 * ButterKnife debouncing click listener that forwards each click it accepts to
 * HeroListFragment.onClick(); DebouncingOnClickListener swallows rapid repeat clicks before
 * doClick is reached.
 */
package com.quanoria.max99.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HeroListClickListener extends DebouncingOnClickListener {
    final HeroListFragment$$ViewBinder binder;
    final HeroListFragment fragment;

    HeroListClickListener(HeroListFragment$$ViewBinder binder, HeroListFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClick();
    }
}
