/*
 * Opens HerosDetailActivity for a tapped course entry, passing the entry's ID as a string under
 * "id"; the entry is fixed when the listener is built, not read from the adapter's list at click
 * time.
 */
package com.quanoria.max99.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.quanoria.max99.ui.activity.HerosDetailActivity;
import com.quanoria.max99.ui.model.TrainAndRecommendInfo;

class TrainCampCourseClickListener implements View.OnClickListener {
    final TrainCampStickRecycleAdapter adapter;
    final TrainAndRecommendInfo.CourseListEntity entity;

    TrainCampCourseClickListener(TrainCampStickRecycleAdapter adapter, TrainAndRecommendInfo.CourseListEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {

        adapter.activity.startActivity(new Intent(adapter.activity,
                HerosDetailActivity.class).putExtra("id", "" + entity.getId()));
    }
}
