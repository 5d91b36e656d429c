/*
 * Holds the logo, selection-mark and title views of one game row, so a recycled row skips
 * findViewById.
 */
package com.quanoria.max99.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

public final class GameViewHolder {
	final GameListAdapter adapter;
	public ImageView logoView;
	public ImageView selectedMark;
	public TextView titleView;

	public GameViewHolder(GameListAdapter adapter) {
		this.adapter = adapter;
	}
}
