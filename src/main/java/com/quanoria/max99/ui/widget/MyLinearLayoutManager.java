package com.quanoria.max99.ui.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

/**
 * Linear layout manager that reports how far its list is scrolled.
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

	public MyLinearLayoutManager(Context context) {
		super(context);
	}

	/** Scrolled distance in pixels, taking the rows above the first visible one as high as it. */
	public int getScrollY() {
		int position = findFirstVisibleItemPosition();
		View first = findViewByPosition(position);
		if (first == null) {
			return 0;
		}
		return position * first.getHeight() - first.getTop();
	}
}
