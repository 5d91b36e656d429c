package com.quanoria.max99.ui.activity;

import com.quanoria.max99.http.api.OrderApi;
import com.quanoria.max99.util.FinishClickListener;

class AcceptOrderDialogListener implements FinishClickListener {
    final OrderAnchorInfoActivity activity;

    AcceptOrderDialogListener(OrderAnchorInfoActivity a) {
        this.activity = a;
    }

    /**
     * Confirming acceptance sends acceptOrder, and the result is delivered to the screen's
     * handler.
     */
    public void onFinishClick() {
        OrderApi.acceptOrder(this.activity.activity, this.activity.orderId, true, this.activity.handler);
    }
}
