package com.quanoria.max99.ui.activity;

import com.quanoria.max99.http.api.OrderApi;
import com.quanoria.max99.util.FinishClickListener;

/**
 * Confirm action that sends the buy request for this order to activity.orderHandler.
 */
class OrderInfoBuyListener implements FinishClickListener {
	final OrderInfoActivity activity;
	
	OrderInfoBuyListener(OrderInfoActivity activity){
		this.activity = activity;
	}

	@Override
	public void onFinishClick() {
		OrderApi.buyRealityOrder(activity.activity, activity.orderId, true, activity.orderHandler);
	}
}
