/*
 * Text watcher for the custom recharge amount field that keeps the sixth entry of amountLabels in
 * step with the typed value and redraws the adapter.
 */
package com.quanoria.max99.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

class PayAmountWatcher implements TextWatcher {
    final PayActivity activity;

    PayAmountWatcher(PayActivity payactivity) {
        activity = payactivity;
    }

    public void afterTextChanged(Editable editable) {
        if (!activity.amountEdit.getText().toString().equals("")) {
            // E.g. typing 12 gives a label showing 12 and 1200, which is the amount times 100.
            activity.amountLabels[5] =
                    activity.amountEdit.getText().toString() + "元\n(" +
                            Integer.valueOf(activity.amountEdit.getText().toString()).intValue() * 100 + ")金币";
            activity.amountAdapter.notifyDataSetChanged();
        } else {
            // An empty field restores the default label for the custom cell.
            activity.amountLabels[5] = "自定义";
            activity.amountAdapter.notifyDataSetChanged();
        }
    }

    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
    }
}
