/*
 * Attached to FollowUsersFragment's list as its item click listener; onItemClick is empty, so a
 * tap on any followed user does nothing.
 */
package com.quanoria.max99.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

class FollowUsersItemClickListener implements AdapterView.OnItemClickListener {
    final FollowUsersFragment fragment;

    FollowUsersItemClickListener(FollowUsersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
