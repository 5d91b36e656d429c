package com.quanoria.max99.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Keeps the six child views of one live grid cell, so a recycled cell is rebound without repeated
 * findViewById lookups.
 */
public final class LiveGridViewHolder {
	final LiveGridAdapter adapter;
	public TextView titleView;
	public TextView liveStarView;
	public TextView numsView;
	public ImageView onlineIcon;
	public ImageView thumbView;
	public ImageView avatarView;
	public LiveGridViewHolder(LiveGridAdapter adapter) {
		this.adapter = adapter;
	}
}
