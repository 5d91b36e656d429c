/*
 * Opens the course behind a tapped search row. Text courses (type 1) go to CourseTxtActivity with
 * the id as a string extra, and any other type goes to CourseVideoActivity.
 */
package com.quanoria.max99.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.quanoria.max99.ui.activity.CourseTxtActivity;
import com.quanoria.max99.ui.activity.CourseVideoActivity;
import com.quanoria.max99.ui.model.CourseSearchInfo;

class CourseSearchClickListener implements View.OnClickListener {
	final CourseSearchStickRecycleAdapter.CourseViewHolder holder;
	final CourseSearchStickRecycleAdapter adapter;

	CourseSearchClickListener(CourseSearchStickRecycleAdapter.CourseViewHolder holder,
			CourseSearchStickRecycleAdapter adapter) {
		this.holder = holder;
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// the hero list, when present, takes the first row
		CourseSearchInfo.CourseListEntity info = (CourseSearchInfo.CourseListEntity) adapter.info
				.getCourse_list().get(holder.getAdapterPosition() - (adapter.info.getHero_list().size() > 0? 1 : 0));
		// The position is read at click time. With heroes shown, adapter position 3 maps to course
		// index 2; with no heroes it maps to index 3.
		if (info.getType() == 1) {
			adapter.activity.startActivity(new Intent(
					adapter.activity, CourseTxtActivity.class).putExtra("id", "" + info.getId()));
		} else {
			CourseVideoActivity.startMethod(adapter.activity,
					info.getId() + "", info.getName());
		}
	}
}
