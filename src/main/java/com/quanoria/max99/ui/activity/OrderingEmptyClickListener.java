/*
 * Dialog callback bound to the in-progress order screen whose confirm method has an empty body, so
 * confirming runs no code here.
 */
package com.quanoria.max99.ui.activity;

import com.quanoria.max99.util.FinishClickListener;

class OrderingEmptyClickListener implements FinishClickListener {
    final OrderingActivity activity;

    OrderingEmptyClickListener(OrderingActivity orderingactivity) {
        activity = orderingactivity;
    }

    public void onFinishClick() {
    }
}
