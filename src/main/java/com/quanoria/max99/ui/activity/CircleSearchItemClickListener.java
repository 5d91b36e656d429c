/*
 * Handles a tap on a circle search result. It opens the circle's detail screen when the status is
 * "2" and the applying screen otherwise. It then saves the query and position to preferences and
 * closes the search screen.
 */
package com.quanoria.max99.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.quanoria.max99.ui.model.CircleSearchInfo;
import com.quanoria.max99.util.ActivityUtil;
import com.quanoria.max99.util.PrefsHelper;

class CircleSearchItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final CircleSearchActivity activity;

    CircleSearchItemClickListener(CircleSearchActivity circlesearchactivity) {
        activity = circlesearchactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        // Set before the preference write, so the saved position is the tapped one.
        activity.selectedPosition = i;
        CircleSearchInfo circlesearchinfo = (CircleSearchInfo) activity.results.get(i);
        // The bundle with circle_id is passed on only in the branch where status is not "2"; the
        // detail screen takes the id directly.
        Bundle bundle = new Bundle();
        bundle.putString("circle_id", circlesearchinfo.getCircle_id());
        if ("2".equals(circlesearchinfo.getStatus())) {
            CircleDetailActivity.startMethod(activity.activity, circlesearchinfo.getCircle_id());
        } else {
            ActivityUtil.gotoActivityWithData(activity, CircleApplyingActivity.class, bundle, false);
        }
        PrefsHelper prefshelper = new PrefsHelper(activity);
        prefshelper.setValue("query", activity.query);
        prefshelper.setValue("position", String.valueOf(activity.selectedPosition));
        activity.finish();
    }
}
