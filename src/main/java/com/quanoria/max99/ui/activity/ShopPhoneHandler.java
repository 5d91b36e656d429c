/*
 * Handler for the phone-binding screen: when a code-5 response is accepted by UserApi2.getMsg, it
 * opens ShopYzmActivity with the typed phone number, for a result under request code 1.
 */
package com.quanoria.max99.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.quanoria.max99.http.HttpApi;

class ShopPhoneHandler extends Handler {

	final ShopPhoneActivity activity;

	ShopPhoneHandler(ShopPhoneActivity shop) {
		activity = shop;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 5:
			if (HttpApi.UserApi2.getMsg(activity.activity, msg)) {
				Intent intent = new Intent(activity.activity,
						ShopYzmActivity.class);
				// The number is read from the input when the response arrives, so it is whatever
				// the field holds at that moment.
				intent.putExtra("phone", activity.phoneInput.getText()
						.toString());
				activity.startActivityForResult(intent, 1);
			}
			break;
		}
	}
}
