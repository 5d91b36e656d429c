/*
 * Holds the footer row of the circle detail list, caching its loading text and progress bar in
 * public fields that code outside this class can set directly.
 */
package com.quanoria.max99.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quanoria.max99.R;

public class CircleDetailRecyclerAdapter$FooterViewHolder extends RecyclerView.ViewHolder
{
  public TextView loadingText;
  public ProgressBar loadingProgress;
  final CircleDetailRecyclerAdapter adapter;

  public CircleDetailRecyclerAdapter$FooterViewHolder(CircleDetailRecyclerAdapter adapter, View view)
  {
    super(view);

    this.adapter = adapter;

    // Neither view gets a listener here, so the footer only displays status and does not react to
    // taps.
    this.loadingText = ((TextView)view.findViewById(R.id.loading_text));
    this.loadingProgress = ((ProgressBar)view.findViewById(R.id.loading_progress));
  }
}
