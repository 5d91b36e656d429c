/*
 * Click listener that finishes SearchUserActivity, returning to the previous screen.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

class SearchUserBackListener implements View.OnClickListener {

    private final SearchUserActivity activity;

    SearchUserBackListener(SearchUserActivity searchUserActivity) {
        this.activity = searchUserActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
