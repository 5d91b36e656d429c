/*
 * Validates the feedback text and submits it as a complaint for activity.orderId, with the reply
 * going to activity.messageHandler.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.quanoria.max99.http.api.OrderApi;

class OrderHelpSubmitListener implements OnClickListener {
	final OrderHelpActivity activity;
	
	OrderHelpSubmitListener(OrderHelpActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Trimming rejects input made only of spaces as well as empty input.
		if (activity.feedbackEdit.getText().toString().trim().equals("")) {
			activity.showToast("请输入反馈内容");
		} else {
			// The untrimmed text is sent.
			OrderApi.addOrderComplain(activity.activity, activity.orderId, activity.feedbackEdit
					.getText().toString(), true, activity.messageHandler);
		}
	}
}
