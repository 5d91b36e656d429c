/*
 * Debounced listener that forwards clicks to CircleDetailActivity.onClick. ButterKnife's
 * DebouncingOnClickListener ignores further clicks until a runnable it posts to the view has run.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CircleDetailClickListener extends DebouncingOnClickListener {
    final CircleDetailActivity$$ViewBinder binder;
    final CircleDetailActivity activity;

    CircleDetailClickListener(CircleDetailActivity$$ViewBinder binder, CircleDetailActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
