/*
 * Delayed step posted by OrderingToggleClickListener that shows the ordering screen's timer panel
 * and changes the arrow label once the keyboard has had time to close.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

class ToggleShowRunnable implements Runnable {
    final OrderingToggleClickListener onClickListener;

    ToggleShowRunnable(OrderingToggleClickListener orderingtoggleclicklistener) {
        onClickListener = orderingtoggleclicklistener;
    }

    public void run() {
        onClickListener.activity.calcLayout.setVisibility(View.VISIBLE);
        onClickListener.activity.arrowText.setText("隐藏");
    }
}
