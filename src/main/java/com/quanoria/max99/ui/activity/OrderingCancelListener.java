/*
 * Dialog callback bound to the in-progress order screen whose confirm method has an empty body, so
 * confirming runs no code here.
 */
package com.quanoria.max99.ui.activity;

import com.quanoria.max99.util.FinishClickListener;

class OrderingCancelListener implements FinishClickListener {
    final OrderingActivity activity;

    OrderingCancelListener(OrderingActivity orderingactivity) {
        activity = orderingactivity;
    }

    public void onFinishClick() {
    }
}
