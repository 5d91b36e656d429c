/*
 * Handles the order-refuse reply (what 1). It shows a toast and closes the screen only when
 * OrderApi.getMsg reports success.
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.quanoria.max99.http.api.OrderApi;

class OrderRefuseHandler extends Handler {
	final OrderRefuseActivity activity;
	
	OrderRefuseHandler(OrderRefuseActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// On failure the screen stays open.
			if (OrderApi.getMsg(activity.activity, msg)) {
				activity.showToast("订单拒绝成功");
				activity.finish();
			}
			break;
		default:
			break;
		}
	}
}
