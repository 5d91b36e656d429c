/*
 * A Scroller whose startScroll multiplies each requested duration by a settable factor, 1.0 by
 * default, before handing it to the base class.
 */
package com.quanoria.max99.ui.widget;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class FactorScroller extends Scroller {

    private double durationFactor = 1.0d;

    public FactorScroller(Context context) {
	super(context);
    }

    public FactorScroller(Context context, Interpolator interpolator) {
	super(context, interpolator);
    }

    public void setScrollDurationFactor(double f) {
	durationFactor = f;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
	// The compound assignment narrows back to int by truncation, so 250 ms with factor 0.333 gives
	// 83 ms.
	duration *= durationFactor;
	super.startScroll(startX, startY, dx, dy, duration);
    }
}
