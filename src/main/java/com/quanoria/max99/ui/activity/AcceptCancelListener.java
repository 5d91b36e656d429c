/*
 * FinishClickListener tied to the order detail screen whose callback runs no code at all.
 */
package com.quanoria.max99.ui.activity;

import com.quanoria.max99.util.FinishClickListener;

class AcceptCancelListener implements FinishClickListener {
    final OrderAnchorInfoActivity activity;

    AcceptCancelListener(OrderAnchorInfoActivity a) {
        this.activity = a;
    }

    public void onFinishClick() {
    }
}
