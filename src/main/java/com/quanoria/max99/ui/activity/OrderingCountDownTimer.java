/*
 * Countdown for the in-progress order screen that lowers elapsedSeconds by one on each tick and
 * redraws the hours, the minutes and the seconds progress bar. On finish it asks the server to
 * open per-minute charging for the order's buyer.
 */
package com.quanoria.max99.ui.activity;

import com.quanoria.max99.http.api.OrderApi;
import com.quanoria.max99.ui.widget.CountDownHelper;

class OrderingCountDownTimer extends CountDownHelper {
    final OrderingActivity activity;

    OrderingCountDownTimer(OrderingActivity orderingactivity, long millisInFuture, long i) {
        super(millisInFuture, i);
        activity = orderingactivity;
    }

    public void onTick(long i) {
        activity.elapsedSeconds = --activity.elapsedSeconds;
        // E.g. 3725 seconds shows hours 01 and minutes 02, and sets the progress to 5.
        activity.hourText.setText(String.format("%02d", activity.elapsedSeconds / 60 / 60));
        activity.minuteText.setText(String.format("%02d", activity.elapsedSeconds / 60 % 60));
        activity.progressBar.setProgress(activity.elapsedSeconds % 60, null);
    }

    public void onFinish() {
        // The order must be loaded by now, since the buyer uid is read from it.
        OrderApi.openMinuteCharging(activity.activity, activity.orderId, activity.order.getBuyuid(), false, activity.handler);
    }
}
