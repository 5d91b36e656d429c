/*
 * Caches a grid cell's ImageView through the convertView tag, with a reference back to its
 * adapter.
 */
package com.quanoria.max99.ui.adapter;

import android.widget.ImageView;

public final class ImageItemViewHolder {

	public ImageView image;

	final ImageListAdapter2 adapter;

	public ImageItemViewHolder(ImageListAdapter2 adapter) {
		this.adapter = adapter;
	}
	
}
