/*
 * Opens the course tapped in the mixed hot and new training list: the text screen for type 1, and
 * for any other type the video screen titled with the course name.
 */
package com.quanoria.max99.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.quanoria.max99.ui.activity.CourseTxtActivity;
import com.quanoria.max99.ui.activity.CourseVideoActivity;
import com.quanoria.max99.ui.adapter.HotAndNewTrainStickRecycleAdapter.TrainViewHolder;
import com.quanoria.max99.ui.model.HotAndNewTrainInfo.CourseListEntity;

class TrainCourseClickListener implements View.OnClickListener {
	final TrainViewHolder holder;
	final HotAndNewTrainStickRecycleAdapter adapter;
	
	TrainCourseClickListener(TrainViewHolder r,HotAndNewTrainStickRecycleAdapter adapter){
		this.holder = r;
		this.adapter = adapter;
	}
	@Override
	public void onClick(View v) {
		// When hero_list is non-empty the first adapter row holds the heroes, so courses shift by
		// one: adapter position 3 maps to course index 2, while with no heroes position 3 maps to
		// index 3.
		CourseListEntity entity = adapter.trainInfo.getCourse_list().get(holder.getAdapterPosition() - (adapter.trainInfo.getHero_list().size() > 0 ? 1 : 0));
		if (entity.getType() == 1){
			adapter.activity.startActivity(new Intent(adapter.activity,CourseTxtActivity.class).putExtra("id", entity.getId()+""));
		}else{
			CourseVideoActivity.startMethod(adapter.activity, entity.getId()+"",entity.getName());
		}
	}
}
