/*
 * Click handler that closes the in-progress order screen by finishing it, whichever view was
 * clicked.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

class OrderingCloseListener implements View.OnClickListener {
    final OrderingActivity activity;

    OrderingCloseListener(OrderingActivity orderingactivity) {
        activity = orderingactivity;
    }

    public void onClick(View view) {
        activity.finish();
    }
}
