/*
 * Item-click listener for an AdapterView. Tapping any cell opens DtZanListActivity for the whole
 * feed item.
 */
package com.quanoria.max99.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quanoria.max99.ui.activity.DtZanListActivity;
import com.quanoria.max99.ui.model.DtItem;

class LikeListItemClickListener implements AdapterView.OnItemClickListener {
    final DtItemViewHolder adapter;
    final Context context;
    final DtItem item;

    LikeListItemClickListener(DtItemViewHolder adapter, Context context, DtItem item) {
        this.adapter = adapter;
        this.context = context;
        this.item = item;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this.context, DtZanListActivity.class);
        // The clicked position and row id are ignored; only the feed item's id is passed on.
        intent.putExtra("id", this.item.getId());
        this.context.startActivity(intent);
    }
}
