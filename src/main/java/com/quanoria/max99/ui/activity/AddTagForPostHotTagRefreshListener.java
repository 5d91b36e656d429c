/*
 * Click handler on the post-tagging screen that moves to the next hot-tag page and requests that
 * page, with the reply going to the activity's handler.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

import com.quanoria.max99.http.api.ReportHttp;

class AddTagForPostHotTagRefreshListener implements View.OnClickListener {
    final AddTagForPostActivity activity;

    AddTagForPostHotTagRefreshListener(AddTagForPostActivity addtagforpostactivity) {
        activity = addtagforpostactivity;
    }

    public void onClick(View view) {
        activity.page = activity.page + 1;
        // A click on page 9 gives 10, which resets to 1, so a counter starting in 1 to 9 stays in
        // that range.
        if (activity.page == 10) {
            activity.page = 1;
        }
        ReportHttp.hotTagList(activity.activity, activity.page + "", true, activity.handler);
    }
}
