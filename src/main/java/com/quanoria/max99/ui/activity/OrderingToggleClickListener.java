/*
 * Click handler that toggles the ordering screen's timer panel: a hidden panel is shown after a
 * delay, and a visible one is hidden at once with the arrow label reset.
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.view.View;

class OrderingToggleClickListener implements View.OnClickListener {
    final OrderingActivity activity;

    OrderingToggleClickListener(OrderingActivity orderingactivity) {
        activity = orderingactivity;
    }

    public void onClick(View view) {
        if (activity.calcLayout.getVisibility() == View.GONE) {
            // The keyboard is hidden first and the panel is shown 100 ms later; if it were shown
            // at once, the keyboard listener could still see the keyboard up and collapse the
            // panel again.
            activity.chatFragment.hideKeyboard();
            (new Handler()).postDelayed(new ToggleShowRunnable(this), 100L);
        } else {
            activity.calcLayout.setVisibility(View.GONE);
            activity.arrowText.setText("展开");
        }
    }
}
