/*
 * Caches the four views of one search row, found once at inflation and then reused through the
 * row's tag.
 */
package com.quanoria.max99.ui.fragment;

import android.widget.ImageView;
import android.widget.TextView;

public final class ShopSearchViewHolder {
	
	final ShopSearchAdapter shopSearchAdapter;
	
	public ShopSearchViewHolder(ShopSearchAdapter shopSearchAdapter){
		this.shopSearchAdapter = shopSearchAdapter;
	}
	
	public TextView titleView;

	public ImageView imageView;

	public TextView tagView;

	public TextView timeView;
}
