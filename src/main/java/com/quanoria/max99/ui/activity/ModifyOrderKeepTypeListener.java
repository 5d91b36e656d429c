/*
 * Dialog confirm callback for the in-progress order screen: it sends the modify-keep-type request
 * for the screen's order id, and the reply goes to that screen's handler.
 */
package com.quanoria.max99.ui.activity;

import com.quanoria.max99.http.api.OrderApi;
import com.quanoria.max99.util.FinishClickListener;

class ModifyOrderKeepTypeListener implements FinishClickListener {
    final OrderingActivity activity;

    ModifyOrderKeepTypeListener(OrderingActivity orderingactivity) {
        activity = orderingactivity;
    }

    public void onFinishClick() {
        OrderApi.modifyOrderKeepType(activity.activity, activity.orderId, true, activity.handler);
    }
}
