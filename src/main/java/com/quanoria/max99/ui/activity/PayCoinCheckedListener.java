/*
 * Checked-change listener that sets the recharge screen's payType to 1 when checked and 0 when
 * unchecked; PayHandler sends 1 to ThirdPartyPay and 0 to WechatPayRequest.
 */
package com.quanoria.max99.ui.activity;

import android.widget.CompoundButton;

class PayCoinCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final PayActivity activity;

    PayCoinCheckedListener(PayActivity payactivity) {
        activity = payactivity;
    }

    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        if (flag) {
            activity.payType = 1;
        } else {
            activity.payType = 0;
        }
    }
}
