/*
 * Item-click listener for PlayerListActivity's list; its onItemClick does nothing, so tapping a
 * row has no effect.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class PlayerListItemClickListener implements AdapterView.OnItemClickListener {

    private final PlayerListActivity activity;

    PlayerListItemClickListener(PlayerListActivity playerListActivity) {
        this.activity = playerListActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
    }
}
