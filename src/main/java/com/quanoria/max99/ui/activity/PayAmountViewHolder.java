/*
 * Per-cell holder that keeps an amount cell's TextView; PayAmountAdapter stores it in the view's
 * tag so recycled cells can reuse it.
 */
package com.quanoria.max99.ui.activity;

import android.widget.TextView;

public final class PayAmountViewHolder {
    public TextView textView;
    final PayAmountAdapter adapter;

    public PayAmountViewHolder(PayAmountAdapter payamountadapter) {
        adapter = payamountadapter;
    }
}
