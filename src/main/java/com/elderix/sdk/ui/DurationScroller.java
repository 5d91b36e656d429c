/*
 * Scroller whose scrolls always last the configured duration, 5000 ms unless setDuration changes
 * it; both startScroll overloads pass that field on to the base class.
 */
package com.elderix.sdk.ui;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class DurationScroller extends Scroller {
	private int duration = 5000;

	public DurationScroller(Context context, Interpolator interpolator) {
		super(context, interpolator);
	}

	public void setDuration(int d) {
		this.duration = d;
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy) {
		super.startScroll(startX, startY, dx, dy, duration);
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		// The caller's duration argument is ignored, so an explicit 250 still scrolls for
		// this.duration.
		super.startScroll(startX, startY, dx, dy, this.duration);
	}
}
