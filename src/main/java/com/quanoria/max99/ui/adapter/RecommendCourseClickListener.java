/*
 * Handles taps on the recommend-course view holder by starting RecommendTrainActivity from the
 * adapter's activity; the intent carries no extras, so nothing about the tapped row reaches the
 * new screen.
 */
package com.quanoria.max99.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.quanoria.max99.ui.activity.RecommendTrainActivity;

class RecommendCourseClickListener implements View.OnClickListener {
    final TrainCampStickRecycleAdapter.RecommendCourseViewHolder holder;
    final TrainCampStickRecycleAdapter adapter;

    RecommendCourseClickListener(TrainCampStickRecycleAdapter.RecommendCourseViewHolder holder, TrainCampStickRecycleAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.startActivity(new Intent(adapter.activity,
                RecommendTrainActivity.class));
    }
}
