package com.quanoria.max99.ui.activity;

import com.quanoria.max99.http.api.OrderApi;
import com.quanoria.max99.ui.widget.CountDownHelper;

class OrderInfoCountDownTimer extends CountDownHelper {
	final OrderInfoActivity activity;
	
	OrderInfoCountDownTimer(OrderInfoActivity activity,long millisInFuture,
			long countDownInterval){
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}
	
	@Override
	public void onFinish() {
		// The status text changes before the expire request; its reply goes to activity.orderHandler.
		activity.statusText.setText("订单超时,MM/大神 无应答");
		OrderApi.orderExpire(activity.activity, activity.orderId, true, activity.orderHandler);
	}

	// Shows the remaining time as mm:ss
	@Override
	public void onTick(long millisUntilFinished) {
		// Example: 125000 ms left shows "02:05". Minutes are not capped, so 3600000 ms shows
		// "60:00".
		activity.statusText.setText("等待接单中(" + String.format("%02d", millisUntilFinished / 1000 / 60) + ":"
				+ String.format("%02d", millisUntilFinished / 1000 % 60) + ")秒后自动取消");
	}
}
