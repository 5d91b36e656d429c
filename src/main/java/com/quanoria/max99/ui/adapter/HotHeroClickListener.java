/*
 * Opens the hero detail screen for a tapped hero card, reaching the activity and hero list through
 * the inner adapter's outer reference.
 */
package com.quanoria.max99.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.quanoria.max99.ui.activity.HerosDetailActivity;
import com.quanoria.max99.ui.adapter.HotAndNewTrainStickRecycleAdapter.HeroAdapter;
import com.quanoria.max99.ui.adapter.HotAndNewTrainStickRecycleAdapter.HeroAdapter.HeroViewHolder;

class HotHeroClickListener implements View.OnClickListener {
	final HeroViewHolder holder;
	final HeroAdapter adapter;
	
	HotHeroClickListener(HeroViewHolder holder,HeroAdapter adapter){
		this.holder = holder;
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {
		// The adapter position, read at tap time, is used directly as the index into hero_list,
		// and the id is sent as a string extra "id".
		adapter.outer.activity.startActivity(new Intent(adapter.outer.activity, HerosDetailActivity.class).putExtra("id", adapter.outer.trainInfo.getHero_list().get(holder.getAdapterPosition()).getId() + ""));
	}
}
