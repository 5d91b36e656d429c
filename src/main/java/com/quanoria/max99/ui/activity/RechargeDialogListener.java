/*
 * Confirm button of the low-balance prompt. It opens PayActivity from the order screen without
 * finishing that screen.
 */
package com.quanoria.max99.ui.activity;

import android.content.Intent;

import com.quanoria.max99.util.FinishClickListener;

class RechargeDialogListener implements FinishClickListener {
    final OrderHandler activity;

    RechargeDialogListener(OrderHandler a) {
        this.activity = a;
    }

    public void onFinishClick() {
        this.activity.activity.startActivity(new Intent(this.activity.activity.activity, PayActivity.class));
    }
}
