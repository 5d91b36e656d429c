/*
 * Holds a row view for the circle detail list without looking up any child views, keeping only the
 * owning adapter.
 */
package com.quanoria.max99.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class CircleDetailRecyclerAdapter$ActivityViewHolder extends RecyclerView.ViewHolder
{
  final CircleDetailRecyclerAdapter adapter;

  public CircleDetailRecyclerAdapter$ActivityViewHolder(CircleDetailRecyclerAdapter adapter, View view)
  {
    super(view);
    this.adapter = adapter;
  }
}
