/*
 * ButterKnife debounced click listener built by TrainingCampMainActivity$$ViewBinder. The base
 * class filters out rapid repeat clicks, and each click that passes is forwarded to the activity's
 * onClick with the clicked view.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TrainingCampFirstClickListener extends DebouncingOnClickListener {

    final TrainingCampMainActivity$$ViewBinder binder;
    final TrainingCampMainActivity owner;

    TrainingCampFirstClickListener(TrainingCampMainActivity$$ViewBinder binder, TrainingCampMainActivity owner) {
        this.binder = binder;
        this.owner = owner;
    }

    @Override
    public void doClick(View view) {
        owner.onClick(view);
    }
}
