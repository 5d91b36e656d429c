/*
 * Holds the loading text and progress bar of the list's footer row, both found once from the row
 * view, and colours the loading text holo orange dark using the adapter activity's resources.
 */
package com.quanoria.max99.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quanoria.max99.R;

public class MyTrainCampRecycleAdapter$FooterViewHolder extends RecyclerView.ViewHolder {
    final MyTrainCampRecycleAdapter adapter;
    public TextView tvLoading;
    public ProgressBar progressBar;

    public MyTrainCampRecycleAdapter$FooterViewHolder(MyTrainCampRecycleAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        tvLoading = (TextView) itemView.findViewById(R.id.tv_loading);
        progressBar = (ProgressBar) itemView.findViewById(R.id.pb_loading);
        tvLoading.setTextColor(adapter.activity.getResources().getColor(R.color.holo_orange_dark));

    }
}
