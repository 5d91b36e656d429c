package com.quanoria.max99.ui.activity;

import com.quanoria.max99.http.api.OrderApi;
import com.quanoria.max99.util.FinishClickListener;

/**
 * Confirm action that sends the together-play request for this order to activity.orderHandler.
 */
class OrderInfoTogetherPlayListener implements FinishClickListener {
	final OrderInfoActivity activity;
	
	OrderInfoTogetherPlayListener(OrderInfoActivity activity){
		this.activity = activity;
	}

	@Override
	public void onFinishClick() {
		OrderApi.togetherPlay(activity.activity, activity.orderId, true, activity.orderHandler);
	}
}
