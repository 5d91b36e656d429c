/*
 * Broadcast receiver that requests the order list again: the user list when activity.type is "0",
 * the anchor list otherwise. Replies go to activity.handler.
 */
package com.quanoria.max99.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quanoria.max99.http.api.OrderApi;

class OrderListRefreshReceiver extends BroadcastReceiver {
	final OrderListActivity activity;
	
	OrderListRefreshReceiver(OrderListActivity activity){
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("0".equals(activity.type)) {
			// Passes false where the item-click and info screens pass true to OrderApi.
			OrderApi.getUserOrderList(activity.activity, "0", false, activity.handler);
		} else {
			OrderApi.getAnchorOrderList(activity.activity, "0", false, activity.handler);
		}
	}
}
