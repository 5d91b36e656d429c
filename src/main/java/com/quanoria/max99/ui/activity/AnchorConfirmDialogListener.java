package com.quanoria.max99.ui.activity;

import com.quanoria.max99.http.api.OrderApi;
import com.quanoria.max99.util.FinishClickListener;

class AnchorConfirmDialogListener implements FinishClickListener {
    final OrderAnchorInfoActivity activity;

    AnchorConfirmDialogListener(OrderAnchorInfoActivity a) {
        this.activity = a;
    }

    /**
     * Confirming sends anchorConfirmed for this order, and the result is delivered to
     * handler.
     */
    public void onFinishClick() {
        OrderApi.anchorConfirmed(this.activity.activity, this.activity.orderId, true, this.activity.handler);
    }
}
