/*
 * Holds a recommendation row whose items sit in one LinearLayout, with a single click listener on
 * the whole row that is given this holder and the adapter.
 */
package com.quanoria.max99.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.quanoria.max99.R;

public class CircleDetailRecyclerAdapter$RecommendViewHolder extends RecyclerView.ViewHolder
{
  final CircleDetailRecyclerAdapter adapter;
  LinearLayout recommendList;

  public CircleDetailRecyclerAdapter$RecommendViewHolder(CircleDetailRecyclerAdapter adapter, View view)
  {
    super(view);
    this.adapter = adapter;

    // recommendList is only cached here; nothing is added to it in this constructor.
    this.recommendList = ((LinearLayout)view.findViewById(R.id.recommend_list));

    view.setOnClickListener(new RecommendItemClickListener(this, adapter));
  }
}
