/*
 * Item click listener for the friends list in FriendsFragment; its onItemClick body is empty, so
 * row taps have no effect.
 */
package com.quanoria.max99.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

class FriendsItemClickListener implements AdapterView.OnItemClickListener {
    final FriendsFragment fragment;

    FriendsItemClickListener(FriendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
