package com.quanoria.max99.ui.widget;

import android.content.Context;
import android.widget.OverScroller;

/**
 * Scroller that computes the image's fling for a ZoomDoubleTapImageView.
 */
class FlingScroller extends OverScroller {

	final ZoomDoubleTapImageView view;

	FlingScroller(ZoomDoubleTapImageView view, Context context) {
		super(context);
		this.view = view;
	}
}
