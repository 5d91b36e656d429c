/*
 * Opens UserInfoActivity for the tapped player: it stores the item's uid in the static
 * StorageUtils.targetUid, then starts the activity with the "new" extra set to "yes".
 */
package com.quanoria.max99.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.quanoria.max99.global.StorageUtils;
import com.quanoria.max99.ui.activity.UserInfoActivity;
import com.quanoria.max99.ui.model.PlayItem;

class PlayItemClickListener implements View.OnClickListener {

    final PlayListAdapter adapter;
    final PlayItem item;

    PlayItemClickListener(PlayListAdapter adapter, PlayItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The uid travels only through this shared static field, not the intent, so it is set
        // before startActivity.
        StorageUtils.targetUid = item.getUid();
        Intent intent = new Intent(adapter.context, UserInfoActivity.class);
        intent.putExtra("new", "yes");
        adapter.context.startActivity(intent);
    }
}
