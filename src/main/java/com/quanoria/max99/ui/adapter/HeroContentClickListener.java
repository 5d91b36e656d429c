/*
 * Opens the hero detail screen for a tapped grid item, passing that hero's id as a string extra
 * named "id".
 */
package com.quanoria.max99.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.quanoria.max99.ui.activity.HerosDetailActivity;
import com.quanoria.max99.ui.adapter.HeroRecyclerAdapter.ContentViewHolder;

class HeroContentClickListener implements View.OnClickListener {
	final ContentViewHolder holder;
	final HeroRecyclerAdapter adapter;
	HeroContentClickListener(ContentViewHolder holder,HeroRecyclerAdapter adapter){
		this.holder = holder;
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {
		// The adapter position is read at click time and used directly as the index into heroList.
		adapter.activity.startActivity(new Intent(adapter.activity, HerosDetailActivity.class).putExtra("id", adapter.heroList.get(holder.getAdapterPosition()).getId() + ""));
	}
}
