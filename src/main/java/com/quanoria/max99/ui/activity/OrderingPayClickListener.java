/*
 * Click handler on the in-progress order screen that opens the payment screen with no extras, so
 * it starts without any order context.
 */
package com.quanoria.max99.ui.activity;

import android.content.Intent;
import android.view.View;

class OrderingPayClickListener implements View.OnClickListener {
    final OrderingActivity activity;

    OrderingPayClickListener(OrderingActivity orderingactivity) {
        activity = orderingactivity;
    }

    public void onClick(View view) {
        activity.startActivity(new Intent(activity.activity, PayActivity.class));
    }
}
