/*
 * On confirmation, opens OrderRefuseActivity with this order's id under extra "id". The detail
 * screen itself is not finished here.
 */
package com.quanoria.max99.ui.activity;

import android.content.Intent;

import com.quanoria.max99.util.FinishClickListener;

class RefuseOrderDialogListener implements FinishClickListener {
    final OrderAnchorInfoActivity activity;

    RefuseOrderDialogListener(OrderAnchorInfoActivity a) {
        this.activity = a;
    }

    public void onFinishClick() {
        this.activity.startActivity(new Intent(this.activity.activity, OrderRefuseActivity.class).putExtra("id", this.activity.orderId));
    }
}
