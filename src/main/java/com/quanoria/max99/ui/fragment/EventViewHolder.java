/*
 * Holds the five views of one event row, stored as the row's tag by EventAdapter so that recycled
 * rows skip findViewById.
 */
package com.quanoria.max99.ui.fragment;

import android.widget.ImageView;
import android.widget.TextView;

public final class EventViewHolder {
	final EventAdapter adapter;
	
	public TextView title;
	public TextView date;
	public TextView address;
	public ImageView banner;
	public ImageView stateIcon;
	
	public EventViewHolder(EventAdapter eventAdapter) {
		adapter = eventAdapter;
	}
}
