/*
 * On long press, shows a two-button confirmation dialog whose confirm handler deletes the row's
 * course and whose cancel handler does nothing; both handlers get this listener to reach the
 * holder and adapter.
 */
package com.quanoria.max99.ui.adapter;

import android.view.View;

import com.quanoria.max99.util.CommonUtils;

class CourseLongClickListener implements View.OnLongClickListener {

    final MyTrainCampRecycleAdapter.CourseViewHolder holder;
    final MyTrainCampRecycleAdapter adapter;

    CourseLongClickListener(MyTrainCampRecycleAdapter.CourseViewHolder holder, MyTrainCampRecycleAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    /**
     * 弹出提示框，删除课程
     */
    @Override
    public boolean onLongClick(View v) {
        CommonUtils.createDoubleButtonDialog(adapter.activity, "提示",
                "确认删除此课程？", "确定", "取消", new DeleteCourseConfirmListener(this),
                new DeleteCourseCancelListener(this));
        // Returning false reports the long press as not handled, so the framework may still run
        // the row's click listener when the finger lifts.
        return false;
    }
}
