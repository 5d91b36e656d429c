/*
 * Confirm click on the recharge screen that picks the amount, either a preset value or the typed
 * custom one. It then sends a pay-order request with the pay type, the amount times 100 and the
 * amount itself, and the reply goes to payHandler.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

import com.quanoria.max99.http.api.PayHttp;

class PayConfirmListener implements View.OnClickListener {
    final PayActivity activity;

    PayConfirmListener(PayActivity payactivity) {
        activity = payactivity;
    }

    public void onClick(View view) {
        String cash = null;
        // Indices below 5 read a preset from amountValues; index 5 and above use the edit field.
        if (activity.selectedIndex < 5) {
            cash = activity.amountValues[activity.selectedIndex];
        } else {
            if (activity.amountEdit.getText().toString().equals("")) {
                activity.showToast("请输入充值金额");
                return;
            }

            cash = activity.amountEdit.getText().toString();
            // Rejects 0 and anything above 200000, e.g. 300000; 200000 itself is accepted.
            if (Integer.valueOf(cash).intValue() > 200000 || Integer.valueOf(cash).intValue() == 0) {
                activity.showToast("目前仅支持1~200000元之间的充值");
                return;
            }
        }

        // E.g. a custom 50 sends 5000 as the second amount and 50 as the third.
        PayHttp.createPayOrder(activity.activity, activity.payType + "",
                (Integer.valueOf(cash).intValue() * 100) + "", cash, true, activity.payHandler);
    }
}
