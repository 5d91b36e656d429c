/*
 * Layout listener that collapses the ordering screen's timer panel and resets its arrow label
 * whenever the soft keyboard appears, so the panel and keyboard are not shown together.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;
import android.view.ViewTreeObserver;

import com.quanoria.max99.R;

class OrderingKeyboardListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final OrderingActivity activity;

    OrderingKeyboardListener(OrderingActivity orderingactivity) {
        activity = orderingactivity;
    }

    public void onGlobalLayout() {
        // Root height minus the ll layout's height, e.g. 1920 minus 1100 gives 820, over the 100
        // threshold; the panel is never shown again from here when the gap shrinks.
        int i = activity.findViewById(R.id.ll).getRootView().getHeight();
        int j = activity.findViewById(R.id.ll).getHeight();
        // a large height difference means the soft keyboard is showing
        if (i - j > 100) {
            activity.calcLayout.setVisibility(View.GONE);
            activity.arrowText.setText("点击显示计时");
        }
    }
}
