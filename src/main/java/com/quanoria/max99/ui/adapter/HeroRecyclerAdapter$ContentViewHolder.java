/*
 * Holds the views of one hero row in HeroRecyclerAdapter. ButterKnife fills the three annotated
 * fields from the row view. A click listener built from this holder and the adapter is attached to
 * the whole row.
 */
package com.quanoria.max99.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quanoria.max99.R;

public class HeroRecyclerAdapter$ContentViewHolder extends RecyclerView.ViewHolder {
  @Bind(R.id.ivHero) ImageView ivHero;
  @Bind(R.id.ivRight) ImageView ivRight;
  @Bind(R.id.tvName) TextView tvName;

  final HeroRecyclerAdapter adapter;

  public HeroRecyclerAdapter$ContentViewHolder(HeroRecyclerAdapter adapter, View view) {
    super(view);
    this.adapter = adapter;
    // The annotated fields stay null until this call, so no field may be read before it.
    ButterKnife.bind(this, view);

    view.setOnClickListener(new HeroContentClickListener(this, adapter));
  }
}
