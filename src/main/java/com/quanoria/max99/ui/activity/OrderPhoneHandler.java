/*
 * Handles the phone screen's reply for what 5. On success it opens OrderYzmActivity, carrying the
 * incoming extras and the entered phone number.
 */
package com.quanoria.max99.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.quanoria.max99.http.api.UserRequest;

class OrderPhoneHandler extends Handler {
	final OrderPhoneActivity activity;
	
	OrderPhoneHandler(OrderPhoneActivity activity){
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 5:
			if (UserRequest.getMsg(activity.activity, msg)) {
				Intent intent = new Intent(activity.activity, OrderYzmActivity.class);
				// Copies every extra this screen was started with, so the next screen receives the
				// same order data.
				intent.putExtras(activity.getIntent().getExtras());
				// The phone number is read from the field when the reply arrives, not when the
				// request was sent.
				intent.putExtra("phone", activity.phoneEdit.getText().toString());
				// Request code 1 returns the next screen's result to this activity's
				// onActivityResult.
				activity.startActivityForResult(intent,1);
			}
			break;
		default:
			break;
		}

	}
}
