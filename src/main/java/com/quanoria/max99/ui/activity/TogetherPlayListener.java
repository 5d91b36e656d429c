/*
 * Dialog confirm callback for the waiting-order screen that sends the start-play request for its
 * order id, with the reply going to the screen's handler.
 */
package com.quanoria.max99.ui.activity;

import com.quanoria.max99.http.api.OrderApi;
import com.quanoria.max99.util.FinishClickListener;

class TogetherPlayListener implements FinishClickListener {
    final OrderWaitActivity activity;

    TogetherPlayListener(OrderWaitActivity orderwaitactivity) {
        activity = orderwaitactivity;
    }

    public void onFinishClick() {
        OrderApi.togetherPlay(activity.activity, activity.orderId, true, activity.handler);
    }
}
