/*
 * Holds the training-plan row, made of a container layout and a "view all" button wired to a
 * TrainPlanClickListener. The rows are filled by the adapter's bindTrainPlans during construction,
 * not later.
 */
package com.quanoria.max99.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanoria.max99.R;

public  class  TrainCampStickRecycleAdapter$TrainPlanViewHolder extends RecyclerView.ViewHolder {
    final TrainCampStickRecycleAdapter adapter;
    LinearLayout container;

    TextView viewAllButton;
    public  TrainCampStickRecycleAdapter$TrainPlanViewHolder(TrainCampStickRecycleAdapter adapter , View view){
        super(view);
        this.adapter = adapter;
        container = (LinearLayout)view.findViewById(R.id.title_container);
        viewAllButton = (TextView)view.findViewById(R.id.btn_more);
        viewAllButton.setText("查看全部");
        viewAllButton.setOnClickListener(new TrainPlanClickListener(this , adapter));
        // Must come after the field lookups, because the adapter is handed this holder and may
        // read container and viewAllButton.
        adapter.bindTrainPlans(this);

    }
}
