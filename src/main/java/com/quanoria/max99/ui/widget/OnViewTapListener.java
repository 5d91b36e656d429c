package com.quanoria.max99.ui.widget;

import android.view.View;

/**
 * Told of a single tap on a zoomable image view, with the tap position.
 */
public interface OnViewTapListener {

	void onViewTap(View view, float x, float y);
}
