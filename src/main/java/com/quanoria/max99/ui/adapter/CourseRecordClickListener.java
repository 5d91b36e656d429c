package com.quanoria.max99.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.quanoria.max99.ui.activity.CourseRecordActivity;

class CourseRecordClickListener implements View.OnClickListener {
	final HeroInfoViewHolder holder;
	CourseRecordClickListener(HeroInfoViewHolder r){
		this.holder = r;
	}
	
	@Override
	public void onClick(View v) {
		// Reads the hero id from heroDetail at click time, not at bind time.
		v.getContext().startActivity(new Intent(v.getContext(),CourseRecordActivity.class).putExtra("id",holder.adapter.heroDetail.getHero_info().getId()));
	}
}
