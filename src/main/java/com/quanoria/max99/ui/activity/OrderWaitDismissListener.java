/*
 * Dialog callback bound to the waiting-order screen whose confirm method has an empty body, so
 * confirming runs no code here.
 */
package com.quanoria.max99.ui.activity;

import com.quanoria.max99.util.FinishClickListener;

class OrderWaitDismissListener implements FinishClickListener {
    final OrderWaitActivity activity;

    OrderWaitDismissListener(OrderWaitActivity orderwaitactivity) {
        activity = orderwaitactivity;
    }

    public void onFinishClick() {
    }
}
