package com.quanoria.max99.ui.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Grid layout manager for a grid nested in a scrolling parent: the grid itself does not scroll
 * and is measured to its full height.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

	public FullyGridLayoutManager(Context context, int spanCount) {
		super(context, spanCount);
		setAutoMeasureEnabled(true);
	}

	@Override
	public boolean canScrollVertically() {
		return false;
	}
}
