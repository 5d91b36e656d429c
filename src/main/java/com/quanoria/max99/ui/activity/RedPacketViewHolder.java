/*
 * Caches one red packet row's text views, background container and status badge so
 * RedPacketAdapter can restyle recycled rows without lookups.
 */
package com.quanoria.max99.ui.activity;

import android.widget.RelativeLayout;
import android.widget.TextView;

public final class RedPacketViewHolder {
    public TextView expireView;
    public TextView moneyView;
    public TextView descView;
    public TextView titleView;
	public RelativeLayout container;
	public TextView statusView;

    final RedPacketAdapter adapter;
    public RedPacketViewHolder(RedPacketAdapter adapter) {
        this.adapter = adapter;
    }
}
