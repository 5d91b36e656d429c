/*
 * Counts down the wait for the order to be accepted. Each tick writes the remaining time as mm:ss
 * into statusText, and on finish it shows a timeout message and calls orderExpire for this order.
 */
package com.quanoria.max99.ui.activity;

import com.quanoria.max99.http.api.OrderApi;
import com.quanoria.max99.ui.widget.CountDownHelper;

class OrderCountdownTimer extends CountDownHelper {
    final OrderAnchorInfoActivity activity;

    OrderCountdownTimer(OrderAnchorInfoActivity _activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = _activity;
    }

    public void onTick(long millisUntilFinished) {
        // Whole seconds are split into minutes and seconds. For example, 125500 ms gives 125 s,
        // which shows as "02:05".
        this.activity.statusText.setText("用户已下单,等待确认接单(" + String.format("%02d", new Object[]{Long.valueOf((millisUntilFinished / 1000) / 60)}) + ":" + String.format("%02d", new Object[]{Long.valueOf((millisUntilFinished / 1000) % 60)}) + ")秒后自动取消");
    }

    public void onFinish() {
        this.activity.statusText.setText("订单超时,MM/大神 无应答");
        OrderApi.orderExpire(this.activity.activity, this.activity.orderId, true, this.activity.handler);
    }
}
