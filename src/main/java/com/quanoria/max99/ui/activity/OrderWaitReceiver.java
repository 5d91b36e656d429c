/*
 * Broadcast receiver for the waiting-order screen that refetches order info when a broadcast names
 * this screen's order, so the handler's info reply redraws the screen.
 */
package com.quanoria.max99.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quanoria.max99.http.api.OrderApi;

class OrderWaitReceiver extends BroadcastReceiver {
    final OrderWaitActivity activity;

    OrderWaitReceiver(OrderWaitActivity orderwaitactivity) {
        activity = orderwaitactivity;
    }

    public void onReceive(Context context, Intent intent) {
        intent.getStringExtra("objecttype");
        String orderId = intent.getStringExtra("objectid");
        // Comparing from activity.orderId means a missing objectid extra fails the match, and
        // broadcasts for other orders are ignored.
        if (activity.orderId.equals(orderId)) {
            OrderApi.getOrderInfo(activity.activity, activity.orderId, true, activity.handler);
        }
    }
}
