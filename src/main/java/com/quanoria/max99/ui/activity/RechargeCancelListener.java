/*
 * Cancel button callback of OrderHandler's recharge prompt; it runs no code.
 */
package com.quanoria.max99.ui.activity;

import com.quanoria.max99.util.FinishClickListener;

class RechargeCancelListener implements FinishClickListener {
    final OrderHandler activity;

    RechargeCancelListener(OrderHandler a) {
        this.activity = a;
    }

    public void onFinishClick() {
    }
}
