package com.quanoria.max99.ui.activity;

import com.quanoria.max99.http.api.OrderApi;
import com.quanoria.max99.ui.widget.CountDownHelper;

class OrderingCountDownTimer extends CountDownHelper {
    final OrderingActivity activity;

    OrderingCountDownTimer(OrderingActivity orderingactivity, long millisInFuture, long i) {
        super(millisInFuture, i);
        activity = orderingactivity;
    }

    /**
     * Ignores the tick argument and takes one from remainingTime on every tick, so each tick
     * counts as one second.
     */
    public void onTick(long i) {
        activity.remainingTime = --activity.remainingTime;
        // After the decrement, 3725 shows 01 hours and 02 minutes, and the progress bar gets 5.
        activity.hourView.setText(String.format("%02d", activity.remainingTime / 60 / 60));
        activity.minuteView.setText(String.format("%02d", activity.remainingTime / 60 % 60));
        activity.progressBar.setProgress(activity.remainingTime % 60, null);
    }

    public void onFinish() {
        // When the countdown ends, per-minute charging is opened for the buyer.
        OrderApi.openMinuteCharging(activity.activity, activity.orderId, activity.orderItem.getBuyuid(), false, activity.handler);
    }
}
