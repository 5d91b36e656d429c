/*
 * Holds the name text and the two images of one cell in the hero grid, which ButterKnife fills
 * from the cell view. It attaches a HotHeroClickListener built from this holder and the grid
 * adapter to the whole cell.
 */
package com.quanoria.max99.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quanoria.max99.R;

class HotAndNewTrainStickRecycleAdapter$HeroAdapter$HeroViewHolder extends RecyclerView.ViewHolder {
    final HotAndNewTrainStickRecycleAdapter$HeroAdapter adapter;
    @Bind(R.id.ivHero) ImageView ivHero;
    @Bind(R.id.ivRight) ImageView ivRight;
    @Bind(R.id.tvName) TextView tvName;

    HotAndNewTrainStickRecycleAdapter$HeroAdapter$HeroViewHolder(HotAndNewTrainStickRecycleAdapter$HeroAdapter adapter, View view) {
      super(view);
      this.adapter = adapter;
      ButterKnife.bind(this, view);
      view.setOnClickListener(new HotHeroClickListener(this, adapter));
    }
  }
