/*
 * Makes grid items of view type 222 span the whole row and every other item take one column, e.g.
 * with a span count of 3 that item fills all 3.
 */
package com.quanoria.max99.ui.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.GridLayoutManager.SpanSizeLookup;

class HeroSpanSizeLookup extends SpanSizeLookup {
	final HeroRecyclerAdapter adapter;
	final GridLayoutManager manager;
	
	HeroSpanSizeLookup(HeroRecyclerAdapter adapter, GridLayoutManager manager) {
		this.adapter = adapter;
		this.manager = manager;
	}

	@Override
	public int getSpanSize(int position) {
		int itemViewType = adapter.getItemViewType(position);
		if (itemViewType == 222) {
			return manager.getSpanCount();
		} else {
			return 1;
		}
	}
}
