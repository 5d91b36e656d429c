/*
 * Countdown for the waiting-order screen: each tick shows the remaining time as mm:ss, and on
 * finish it shows a timeout message and reports the order as expired to the server.
 */
package com.quanoria.max99.ui.activity;

import com.quanoria.max99.http.api.OrderApi;
import com.quanoria.max99.ui.widget.CountDownHelper;

class OrderWaitCountDown extends CountDownHelper {
    final OrderWaitActivity activity;

    OrderWaitCountDown(OrderWaitActivity activity, long millisInFuture, long i) {
        super(millisInFuture, i);
        this.activity = activity;
    }

    @Override
    public void onTick(long i) {
        // Remaining millis become minutes and seconds, e.g. 125000 is 125 s, shown as 02:05.
        activity.timeView.setText(String.format("%02d", i / 1000 / 60) + ":" + String.format("%02d", i / 1000 % 60));
    }

    @Override
    public void onFinish() {
        activity.timeView.setText("订单超时,MM/大神无应答");
        OrderApi.orderExpire(activity.activity, activity.orderId, true, activity.handler);
    }
}
