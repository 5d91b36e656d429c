/*
 * Opens MyTrainCampActivity when the train-plan view is tapped, but only if CommonUtils.islogin
 * reports a logged-in user for the adapter's activity; otherwise the tap starts nothing here.
 */
package com.quanoria.max99.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.ui.activity.MyTrainCampActivity;

class TrainPlanClickListener implements View.OnClickListener {
    final TrainCampStickRecycleAdapter.TrainPlanViewHolder holder;
    final TrainCampStickRecycleAdapter adapter;

    TrainPlanClickListener(TrainCampStickRecycleAdapter.TrainPlanViewHolder holder, TrainCampStickRecycleAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

        if (CommonUtils.islogin(adapter.activity)) {
            adapter.activity.startActivity(new Intent(adapter.activity,
                    MyTrainCampActivity.class));

        }
    }
}
