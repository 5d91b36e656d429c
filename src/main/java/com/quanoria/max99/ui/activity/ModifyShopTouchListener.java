/*
 * Touch listener that stops scrollView from intercepting touch events while a gesture is in
 * progress and allows it again on ACTION_UP (value 1). It returns false, so the touched view still
 * receives and handles the event.
 */
package com.quanoria.max99.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class ModifyShopTouchListener implements android.view.View.OnTouchListener {
	final ModifyShopActivity activity;

	ModifyShopTouchListener(ModifyShopActivity modifyshopactivity) {
		activity = modifyshopactivity;
	}

	public boolean onTouch(View view, MotionEvent motionevent) {
		if (motionevent.getAction() == 1)
			activity.scrollView.requestDisallowInterceptTouchEvent(false);
		else
			activity.scrollView.requestDisallowInterceptTouchEvent(true);
		return false;
	}
}
