/*
 * ButterKnife debounced click listener built by TrainingCampMainActivity$$ViewBinder, forwarding
 * each click that passes the debounce to the activity's onClick. It does exactly what
 * TrainingCampFirstClickListener does and is simply bound to a different view.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TrainingCampSecondClickListener extends DebouncingOnClickListener {

    final TrainingCampMainActivity$$ViewBinder binder;
    final TrainingCampMainActivity owner;

    TrainingCampSecondClickListener(TrainingCampMainActivity$$ViewBinder binder, TrainingCampMainActivity owner) {
        this.binder = binder;
        this.owner = owner;
    }
    @Override
    public void doClick(View view) {
        owner.onClick(view);
    }
}
