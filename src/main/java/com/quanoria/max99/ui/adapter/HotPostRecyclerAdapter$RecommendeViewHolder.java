/*
 * Holds the row that contains the recommend_circle_list layout, found once by id, and sends taps
 * anywhere on that row to one listener given this holder and the adapter.
 */
package com.quanoria.max99.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.quanoria.max99.R;

public class HotPostRecyclerAdapter$RecommendeViewHolder extends RecyclerView.ViewHolder {
	final HotPostRecyclerAdapter adapter;
	LinearLayout recommendList;

	public HotPostRecyclerAdapter$RecommendeViewHolder(
			HotPostRecyclerAdapter adapter, View view) {
		super(view);
		this.adapter = adapter;

		recommendList = (LinearLayout) view.findViewById(R.id.recommend_circle_list);
		view.setOnClickListener(new RecommendClickListener(this, adapter));
	}
}
