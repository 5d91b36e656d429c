/*
 * Confirm handler for course deletion: it asks the server to delete the course at the holder's
 * current position, sending the course id as a string, the current user's uid and that position.
 */
package com.quanoria.max99.ui.adapter;

import com.quanoria.max99.http.QuanoriaApiRequests;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.util.FinishClickListener;

class DeleteCourseConfirmListener implements FinishClickListener {

    final CourseLongClickListener outer;

    DeleteCourseConfirmListener(CourseLongClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onFinishClick() {
        // 删除课程
        new QuanoriaApiRequests().deleteUserHero(outer.adapter.trainInfo.getCourse_list()
                .get(outer.holder.getAdapterPosition()).getId() + "", new UserInfo(outer.adapter.activity)
                .getUidd(), outer.holder.getAdapterPosition());
    }
}
