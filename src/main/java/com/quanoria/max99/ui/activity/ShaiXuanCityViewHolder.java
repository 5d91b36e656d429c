/*
 * Keeps the TextView of one city row so ShaiXuanCityAdapter can reuse it from the row's tag.
 */
package com.quanoria.max99.ui.activity;

import android.widget.TextView;

public final class ShaiXuanCityViewHolder {
	final ShaiXuanCityAdapter adapter;

public ShaiXuanCityViewHolder(ShaiXuanCityAdapter adapter)
{
	this.adapter = adapter;
}

public TextView textView;

}
