package com.quanoria.max99.ui.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Linear layout manager for a list nested in a scrolling parent: the list itself does not scroll
 * and is measured to its full height.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

	public FullyLinearLayoutManager(Context context) {
		super(context);
		setAutoMeasureEnabled(true);
	}

	@Override
	public boolean canScrollVertically() {
		return false;
	}
}
