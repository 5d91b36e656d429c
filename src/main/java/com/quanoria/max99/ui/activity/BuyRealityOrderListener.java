/*
 * Dialog confirm callback for the waiting-order screen: it sends the buy-reality-order request for
 * the screen's current order id, and the reply goes to the screen's handler.
 */
package com.quanoria.max99.ui.activity;

import com.quanoria.max99.http.api.OrderApi;
import com.quanoria.max99.util.FinishClickListener;

class BuyRealityOrderListener implements FinishClickListener {

    final OrderWaitActivity activity;

    BuyRealityOrderListener(OrderWaitActivity orderwaitactivity) {
        activity = orderwaitactivity;
    }

    public void onFinishClick() {
        OrderApi.buyRealityOrder(activity.activity, activity.orderId, true, activity.handler);
    }
}
