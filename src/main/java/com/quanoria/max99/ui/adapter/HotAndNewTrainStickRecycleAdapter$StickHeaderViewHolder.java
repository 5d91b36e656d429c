/*
 * Holds the title text of a header row in the outer adapter, looked up once from the item view.
 * The holder itself sets no text.
 */
package com.quanoria.max99.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quanoria.max99.R;

public class HotAndNewTrainStickRecycleAdapter$StickHeaderViewHolder extends RecyclerView.ViewHolder {

  final HotAndNewTrainStickRecycleAdapter adapter;
  TextView titleText;

  public HotAndNewTrainStickRecycleAdapter$StickHeaderViewHolder(HotAndNewTrainStickRecycleAdapter adapter, View itemView) {
    super(itemView);
    this.adapter = adapter;
    titleText = (TextView) itemView.findViewById(R.id.titleText);
  }
}
