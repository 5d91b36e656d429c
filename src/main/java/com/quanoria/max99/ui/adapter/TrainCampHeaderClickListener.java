/*
 * Dispatches taps on the train-camp header's shortcut views by view ID: hot and new open
 * HotAndNewTrainActivity with different codes, the classify view opens HeroListActivity, and the
 * user-course view opens UserCourseActivity only for a logged-in user, all through the holder's
 * adapter activity.
 */
package com.quanoria.max99.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.quanoria.max99.R;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.ui.activity.HeroListActivity;
import com.quanoria.max99.ui.activity.HotAndNewTrainActivity;
import com.quanoria.max99.ui.activity.UserCourseActivity;

class TrainCampHeaderClickListener implements View.OnClickListener {
    final TrainCampStickRecycleAdapter.HeaderViewHolder holder;
    final TrainCampStickRecycleAdapter adapter;

    TrainCampHeaderClickListener(TrainCampStickRecycleAdapter.HeaderViewHolder holder, TrainCampStickRecycleAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Views with any other ID fall through the switch and do nothing.
        switch (v.getId()) {
            case R.id.rl_hot:
                // The codes 555 and 666 are the only difference between the hot and new entries.
                HotAndNewTrainActivity.startMethod(holder.adapter.activity, 555);
                break;
            case R.id.rl_new:
                HotAndNewTrainActivity.startMethod(holder.adapter.activity, 666);
                break;
            case R.id.rl_classcify:
                holder.adapter.activity.startActivity(new Intent(holder.adapter.activity,
                        HeroListActivity.class));
                break;
            case R.id.tv_to_user:

                // When islogin returns false nothing is started here.
                if (CommonUtils.islogin(holder.adapter.activity)) {
                    holder.adapter.activity.startActivity(new Intent(holder.adapter.activity, UserCourseActivity.class));
                }

                break;

        }
    }
}
