/*
 * Handles a tap on one course in the hero detail list, reading the hero's state from the adapter
 * at click time: an unsubscribed hero gets a toast, otherwise a text or video course screen opens
 * for the bound course.
 */
package com.quanoria.max99.ui.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.quanoria.max99.ui.activity.CourseTxtActivity;
import com.quanoria.max99.ui.activity.CourseVideoActivity;
import com.quanoria.max99.ui.model.HeroDetailModel.CourseListEntity.DataEntity;

class CourseItemClickListener implements View.OnClickListener {
	final CourseListViewHolder holder;
	final DataEntity entity;
	CourseItemClickListener(CourseListViewHolder r,DataEntity entity){
		this.holder = r;
		this.entity = entity;
	}
	
	@Override
	public void onClick(View v) {
		// Only an is_subscribe value of 0 blocks the tap; 1, 2 or any other value goes on to open
		// the course.
		if (holder.adapter.heroDetail.getHero_info().getIs_subscribe() == 0) {
			Toast.makeText(holder.itemView.getContext(), "请先加入训练计划 ", Toast.LENGTH_LONG).show();
			return;
		}
		// Type 1 opens CourseTxtActivity with the id as a string extra; any other type opens the
		// video screen, titled with the hero name.
		if (entity.getType() == 1){
			holder.itemView.getContext().startActivity(new Intent(holder.itemView.getContext(),CourseTxtActivity.class).putExtra("id",entity.getId()+""));
		}else{
			CourseVideoActivity.startMethod(holder.itemView.getContext(), entity.getId()+"", holder.adapter.heroDetail.getHero_info().getName());
		}
	}
	
}
