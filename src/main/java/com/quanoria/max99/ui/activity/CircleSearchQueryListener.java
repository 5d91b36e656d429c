/*
 * Connects the search box to CircleSearchActivity. Non-empty text, whether typed or submitted,
 * goes to scheduleSearch, while clearing the box empties and hides the result list.
 */
package com.quanoria.max99.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.SearchView;

import java.util.ArrayList;

class CircleSearchQueryListener implements SearchView.OnQueryTextListener {
    final CircleSearchActivity activity;

    CircleSearchQueryListener(CircleSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextChange(String text) {
        activity.listView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(text)) {
            activity.scheduleSearch(text);
        } else {
            // Drops any delayed code 2 still queued on activity.handler, so a search scheduled
            // before the box was cleared cannot fill the list again.
            activity.handler.removeMessages(2);
            activity.adapter.setList(new ArrayList<>());
            activity.adapter.notifyDataSetInvalidated();
            activity.emptyView.setVisibility(View.GONE);
            activity.listView.setVisibility(View.GONE);
        }
        // Returning false lets SearchView carry out its default handling.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String text) {
        if (!TextUtils.isEmpty(text)) {
            activity.scheduleSearch(text);
        }
        return false;
    }
}
