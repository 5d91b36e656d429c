/*
 * Click handler that opens the help screen for the current order, passing its id under "id" and
 * its order number under "no". The order must already be loaded, since both values are read from
 * it.
 */
package com.quanoria.max99.ui.activity;

import android.content.Intent;
import android.view.View;

class OrderingHelpClickListener implements View.OnClickListener {
    final OrderingActivity activity;

    OrderingHelpClickListener(OrderingActivity orderingactivity) {
        activity = orderingactivity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(activity.activity, OrderHelpActivity.class);
        intent.putExtra("id", activity.order.getId());
        intent.putExtra("no", activity.order.getOrderno());
        activity.startActivity(intent);
    }
}
