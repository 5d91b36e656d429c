/*
 * Listens for broadcasts and reloads the order detail when the broadcast's objectid equals this
 * screen's orderId. The fetch result goes to the screen's handler.
 */
package com.quanoria.max99.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quanoria.max99.http.api.OrderApi;
import com.quanoria.max99.util.CommonUtils;

class OrderStatusReceiver extends BroadcastReceiver {
    final OrderAnchorInfoActivity activity;

    OrderStatusReceiver(OrderAnchorInfoActivity a) {
        this.activity = a;
    }

    public void onReceive(Context context, Intent intent) {
        CommonUtils.Log("收到广播");
        intent.getStringExtra("objecttype");
        String orderId = intent.getStringExtra("objectid");
        // orderId is the receiver of equals, so a broadcast without objectid never matches and
        // triggers no request.
        if (this.activity.orderId.equals(orderId)) {
            OrderApi.getOrderInfo(this.activity.activity, this.activity.orderId, true, this.activity.handler);
        }
    }
}
