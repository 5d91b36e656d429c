/*
 * Click handler that closes the recharge screen by finishing it.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

class PayCloseListener implements View.OnClickListener {
    final PayActivity activity;

    PayCloseListener(PayActivity payactivity) {
        activity = payactivity;
    }

    public void onClick(View view) {
        activity.finish();
    }
}
