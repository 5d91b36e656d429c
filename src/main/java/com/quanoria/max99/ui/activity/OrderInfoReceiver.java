/*
 * Broadcast receiver that asks OrderApi for the order again when a broadcast names the order
 * OrderInfoActivity is showing. The reply goes to activity.orderHandler.
 */
package com.quanoria.max99.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quanoria.max99.http.api.OrderApi;
import com.quanoria.max99.util.CommonUtils;

class OrderInfoReceiver extends BroadcastReceiver {
	final OrderInfoActivity activity;
	
	OrderInfoReceiver(OrderInfoActivity activity){
		this.activity = activity;
	}

	// Reloads the order when the broadcast concerns the order shown
	@Override
	public void onReceive(Context context, Intent intent) {
		CommonUtils.Log("收到广播");
		intent.getStringExtra("objecttype");
		String objectid = intent.getStringExtra("objectid");
		// activity.orderId must not be null. A broadcast with no "objectid" extra never matches,
		// so nothing is reloaded.
		if(activity.orderId.equals(objectid)){
			OrderApi.getOrderInfo(activity.activity, activity.orderId, true, activity.orderHandler);
		}
	}
}
