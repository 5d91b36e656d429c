/*
 * Opens MapActivity for a feed item, sending its address under "name" and its coordinates under
 * "lat" and "lon".
 */
package com.quanoria.max99.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.quanoria.max99.ui.activity.MapActivity;
import com.quanoria.max99.ui.model.DtItem;

class MapClickListener implements View.OnClickListener {
    final DtItemViewHolder adapter;
    final Context context;
    final DtItem item;

    MapClickListener(DtItemViewHolder adapter, Context context, DtItem item) {
        this.adapter = adapter;
        this.context = context;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.context, MapActivity.class);
        // The item's values are read at tap time, not when the listener was built, so later
        // changes to the item are picked up.
        intent.putExtra("name", this.item.getAddress());
        intent.putExtra("lat", this.item.getLat());
        intent.putExtra("lon", this.item.getLon());
        this.context.startActivity(intent);
    }
}
