/*
 * Opens HerosDetailActivity for the course in the tapped row, finding it in adapter.trainInfo's
 * course list by the row's current adapter position.
 */
package com.quanoria.max99.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.quanoria.max99.ui.activity.HerosDetailActivity;

/**
 * 课程列表的点击事件监听器
 */
class CourseClickListener implements View.OnClickListener {

    final MyTrainCampRecycleAdapter.CourseViewHolder holder;
    final MyTrainCampRecycleAdapter adapter;

    CourseClickListener(MyTrainCampRecycleAdapter.CourseViewHolder holder, MyTrainCampRecycleAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // 跳转到课程详情
        adapter.activity.startActivity(new Intent(adapter.activity, HerosDetailActivity.class)
                .putExtra("id", adapter.trainInfo.getCourse_list()
                        .get(holder.getAdapterPosition()).getId() + ""));
    }
}
