package com.quanoria.max99.ui.activity;

import com.quanoria.max99.http.api.CommentHttp;
import com.quanoria.max99.util.FinishClickListener;

/**
 * Sends the delete request for activity.dynamicId, and the reply arrives on activity.deleteHandler.
 */
class CircleDynamicDeleteClickListener implements FinishClickListener {
    final CircleDynamicDetailActivity activity;

    CircleDynamicDeleteClickListener(CircleDynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinishClick() {
        CommentHttp.deleteDynamic(activity.activity,
                activity.dynamicId, true, activity.deleteHandler);
    }
}
