/*
 * Routes order-detail replies to OrderInfoActivity. Load, play-together and what-4 replies store
 * the parsed OrderItem in activity.orderItem and call handleBackPress only when parsing succeeded.
 * A cancel reply closes the screen.
 */
package com.quanoria.max99.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.easemob.easeui.domain.EaseUser;
import com.quanoria.max99.http.api.OrderApi;
import com.quanoria.max99.ui.model.OrderItem;

class OrderInfoHandler extends Handler {
	final OrderInfoActivity activity;
	
	OrderInfoHandler(OrderInfoActivity activity){
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// A failed parse sets orderItem to null, and handleBackPress is skipped.
			activity.orderItem = (OrderItem) OrderApi.getObjectInto(activity.activity,
					(String) msg.obj, OrderItem.class);
			if (activity.orderItem != null) {
				activity.handleBackPress();
			}
			break;
		case 2:
			// The screen closes only when OrderApi.getMsg reports success.
			if (OrderApi.getMsg(activity.activity, msg)) {
				activity.showToast("取消订单成功");
				activity.finish();
			}
			break;
		case 3:
			if (OrderApi.getMsg(activity.activity, msg)) {
				activity.showToast("一起玩进行中");
				// Reads activity.orderItem before the reply is parsed, so an order must already
				// have been loaded.
				EaseUser user = new EaseUser(activity.orderItem.getSelleruid());
				user.setAvatar(activity.orderItem.getSellerimg());
				user.setNick(activity.orderItem.getSelleruid());
				// The ordering screen is opened with the same order id before this screen
				// refreshes its own order.
				activity.startActivity(new Intent(activity.activity, OrderingActivity.class).putExtra("id", activity.orderId));
				activity.orderItem = (OrderItem) OrderApi.getObjectInto(activity.activity,
						(String) msg.obj, OrderItem.class);
				if (activity.orderItem != null) {
					activity.handleBackPress();
				}
			}
			break;
		case 4:
			// Unlike case 1, the reply is checked by getMsg before it is parsed.
			if (OrderApi.getMsg(activity.activity, msg)) {
				activity.orderItem = (OrderItem) OrderApi.getObjectInto(activity.activity,
						(String) msg.obj, OrderItem.class);
				if (activity.orderItem != null) {
					activity.handleBackPress();
				}
			}
			break;
		default:
			break;
		}

	}
}
