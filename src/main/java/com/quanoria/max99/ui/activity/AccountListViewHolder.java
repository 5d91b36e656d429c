/*
 * Holds four TextView slots that callers fill and read, plus the AccountListAdapter passed to the
 * constructor.
 */
package com.quanoria.max99.ui.activity;

import android.widget.TextView;

public final class AccountListViewHolder {
    public TextView firstText;
    public TextView secondText;
    public TextView thirdText;
    public TextView fourthText;
    final AccountListAdapter adapter;

    public AccountListViewHolder(AccountListAdapter adapter) {
        this.adapter = adapter;
    }
}
