/*
 * Holds the child views of one order row. OrderListAdapter fills the public fields once after
 * inflating the row and reads them on every later bind.
 */
package com.quanoria.max99.ui.activity;

import android.widget.TextView;

import com.quanoria.max99.ui.widget.CircleImageView;

public final class OrderListViewHolder {
	public TextView titleView;

	public TextView statusView;

	public TextView infoView;

	public CircleImageView avatarView;
	
	final OrderListAdapter adapter;
	
	public OrderListViewHolder(OrderListAdapter adapter){
		this.adapter = adapter;
	}
}
