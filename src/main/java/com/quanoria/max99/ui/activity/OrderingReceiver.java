/*
 * Broadcast receiver for the in-progress order screen: a broadcast naming this screen's order
 * stops its timers and refetches order info, and the screen's handler turns that reply into a
 * redraw.
 */
package com.quanoria.max99.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quanoria.max99.http.api.OrderApi;

class OrderingReceiver extends BroadcastReceiver {
    final OrderingActivity activity;

    OrderingReceiver(OrderingActivity orderingactivity) {
        activity = orderingactivity;
    }

    public void onReceive(Context context, Intent intent) {
        // Any exception while matching or cancelling is printed and ignored, so it is not thrown
        // out of onReceive.
        try {
            intent.getStringExtra("objecttype");
            String orderId = intent.getStringExtra("objectid");
            if (activity.orderId.equals(orderId)) {
                // Both timers are stopped before the refetch so they stop changing elapsedSeconds
                // while the new order state loads; each is null-checked because it may never have
                // been started.
                if (activity.timer != null) {
                    activity.timer.cancel();
                }
                if (activity.countDown != null) {
                    activity.countDown.cancel();
                }
                // Passes the receiving context rather than the activity, and false in place of the
                // true used on the waiting screen.
                OrderApi.getOrderInfo(context, activity.orderId, false, activity.handler);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
