/*
 * Click handler that starts the end-of-order step only when the loaded order's status is the
 * string "4"; any other status ignores the click.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

class OrderingEndClickListener implements View.OnClickListener {
    final OrderingActivity activity;

    OrderingEndClickListener(OrderingActivity orderingactivity) {
        activity = orderingactivity;
    }

    public void onClick(View view) {
        if (activity.order.getStatus().equals("4")) {
            activity.end();
        }
    }
}
