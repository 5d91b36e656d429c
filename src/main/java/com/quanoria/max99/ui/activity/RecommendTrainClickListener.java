/*
 * Butter Knife debounced click listener for RecommendTrainActivity: each click it lets through
 * calls activity.onClick(), and repeat clicks are dropped until the listener re-enables itself on
 * the main thread.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RecommendTrainClickListener extends DebouncingOnClickListener {

    private final RecommendTrainActivity$$ViewBinder binder;
    private final RecommendTrainActivity activity;

    RecommendTrainClickListener(RecommendTrainActivity$$ViewBinder recommendTrainActivity$$ViewBinder, RecommendTrainActivity recommendTrainActivity) {
        this.binder = recommendTrainActivity$$ViewBinder;
        this.activity = recommendTrainActivity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick();
    }

}
