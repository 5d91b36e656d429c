/*
 * Empty FinishClickListener holding the order detail screen; invoking it runs no code.
 */
package com.quanoria.max99.ui.activity;

import com.quanoria.max99.util.FinishClickListener;

class AnchorConfirmCancelListener implements FinishClickListener {
    final OrderAnchorInfoActivity activity;

    AnchorConfirmCancelListener(OrderAnchorInfoActivity a) {
        this.activity = a;
    }

    public void onFinishClick() {
    }
}
