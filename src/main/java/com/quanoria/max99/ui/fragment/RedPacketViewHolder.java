/*
 * Holds the title, description, expiry, checkbox and icon views of one red packet row, which
 * RedPacketListAdapter.getView fills in.
 */
package com.quanoria.max99.ui.fragment;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public final class RedPacketViewHolder {
    public TextView titleView;
    public TextView descView;
    public TextView expireView;
    public CheckBox checkBox;
    public ImageView icon;
    final RedPacketListAdapter adapter;

    public RedPacketViewHolder(RedPacketListAdapter adapter) {
        this.adapter = adapter;
    }
}
