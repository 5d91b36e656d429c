/*
 * Dialog callback bound to the waiting-order screen whose confirm method has an empty body, so
 * confirming runs no code here.
 */
package com.quanoria.max99.ui.activity;

import com.quanoria.max99.util.FinishClickListener;

class OrderWaitCancelListener implements FinishClickListener {
    final OrderWaitActivity activity;

    OrderWaitCancelListener(OrderWaitActivity orderwaitactivity) {
        activity = orderwaitactivity;
    }

    public void onFinishClick() {
    }
}
