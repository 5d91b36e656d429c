/*
 * Holds the child views of one saved-item row. CollAdapter looks them up once per inflated view
 * and reuses them through the view tag.
 */
package com.quanoria.max99.ui.activity;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public final class CollViewHolder {
	public TextView contentText;
	public TextView timeText;
	public TextView categoryText;
	public CheckBox checkBox;
	public ImageView imageView;
	final CollAdapter adapter;

	public CollViewHolder(CollAdapter adapter) {
		this.adapter = adapter;
	}

}
