/*
 * Caches a tag row's name view so recycled rows skip findViewById.
 */
package com.quanoria.max99.ui.activity;

import android.widget.TextView;

public final class TagListViewHolder {
	public TextView nameView;
	final TagListAdapter adapter;

	public TagListViewHolder(TagListAdapter adapter) {
		this.adapter = adapter;
	}
}
