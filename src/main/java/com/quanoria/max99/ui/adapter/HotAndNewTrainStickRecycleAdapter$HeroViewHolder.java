/*
 * Builds the first row of the outer list. It finds the inner RecyclerView, lays it out as a grid
 * with FullyGridLayoutManager and gives it a new HeroAdapter that reads from the same outer
 * adapter.
 */
package com.quanoria.max99.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quanoria.max99.R;
import com.quanoria.max99.ui.widget.FullyGridLayoutManager;

public class HotAndNewTrainStickRecycleAdapter$HeroViewHolder extends RecyclerView.ViewHolder {
  final HotAndNewTrainStickRecycleAdapter adapter;
  public RecyclerView heroList;

  public HotAndNewTrainStickRecycleAdapter$HeroViewHolder(HotAndNewTrainStickRecycleAdapter adapter, View view) {
    super(view);
    this.adapter = adapter;
    heroList = (RecyclerView) view.findViewById(R.id.heroList);
    // Four columns with the grid adapter's eight-cell cap give at most two rows.
    heroList.setLayoutManager(new FullyGridLayoutManager(view.getContext(), 4));
    heroList.setAdapter(new HotAndNewTrainStickRecycleAdapter$HeroAdapter(adapter));
  }
}
