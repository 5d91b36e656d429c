/*
 * Second debounced listener for CircleDetailActivity, with the same behaviour: doClick forwards to
 * activity.onClick, and DebouncingOnClickListener drops repeat clicks until its posted runnable
 * has run.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CircleDetailDebounceClickListener extends DebouncingOnClickListener {
    final CircleDetailActivity$$ViewBinder binder;
    final CircleDetailActivity activity;

    CircleDetailDebounceClickListener(CircleDetailActivity$$ViewBinder binder, CircleDetailActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
