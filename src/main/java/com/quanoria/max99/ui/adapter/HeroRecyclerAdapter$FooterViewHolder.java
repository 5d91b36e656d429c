/*
 * Looks up the load-more footer's text, progress bar and root layout once, when the holder is
 * created. It also tints the text with the app colour taken from the adapter's activity.
 */
package com.quanoria.max99.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quanoria.max99.R;

public class HeroRecyclerAdapter$FooterViewHolder extends RecyclerView.ViewHolder {
  public TextView loadAllText;
  public ProgressBar progressBar;
  public LinearLayout rootLayout;

  final HeroRecyclerAdapter adapter;

  public HeroRecyclerAdapter$FooterViewHolder(HeroRecyclerAdapter adapter, View view) {
    super(view);
    this.adapter = adapter;
    loadAllText = (TextView) view.findViewById(R.id.tv_loadmore_load_all);
    // The adapter's activity must already be set when a footer holder is built. The colour is
    // applied once per holder here, so binding the holder never has to set it again.
    loadAllText.setTextColor(adapter.activity.getResources().getColor(R.color.appcolor));

    progressBar = (ProgressBar) view.findViewById(R.id.progress);
    rootLayout = (LinearLayout) view.findViewById(R.id.ll_loadmore_root);
  }
}
