/*
 * Empty FinishClickListener holding the order detail screen; its callback runs no code.
 */
package com.quanoria.max99.ui.activity;

import com.quanoria.max99.util.FinishClickListener;

class RefuseCancelListener implements FinishClickListener {
    final OrderAnchorInfoActivity activity;

    RefuseCancelListener(OrderAnchorInfoActivity a) {
        this.activity = a;
    }

    public void onFinishClick() {
    }
}
