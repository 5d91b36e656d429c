/*
 * Caches a location row's two text views so that LocalAdapter can reuse them.
 */
package com.quanoria.max99.ui.activity;

import android.widget.TextView;

public final class LocalViewHolder {
	
	final LocalAdapter adapter;
  
    public TextView titleView;
	
    public TextView subtitleView;
	
	public LocalViewHolder(LocalAdapter adapter) {
		this.adapter = adapter;
	}
	
}
