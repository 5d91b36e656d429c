package com.quanoria.max99.ui.activity;

import com.quanoria.max99.http.api.OrderApi;
import com.quanoria.max99.util.FinishClickListener;

class OrderingEndConfirmListener implements FinishClickListener {
    final OrderingActivity activity;

    OrderingEndConfirmListener(OrderingActivity orderingactivity) {
        activity = orderingactivity;
    }

    public void onFinishClick() {
        // Ends the order for the buyer; getBuyuid throws if order is still null.
        OrderApi.orderEnd(activity.activity, activity.orderId, activity.order.getBuyuid(), true, activity.handler);
    }
}
