/*
 * Keeps the TextView of one option row so ShaiXuanListAdapter can reuse it from the row's tag.
 */
package com.quanoria.max99.ui.activity;

import android.widget.TextView;

public final class ShaiXuanListViewHolder {
	final ShaiXuanListAdapter adapter;

public ShaiXuanListViewHolder(ShaiXuanListAdapter adapter)
{
	this.adapter = adapter;
}

public TextView textView;

}
