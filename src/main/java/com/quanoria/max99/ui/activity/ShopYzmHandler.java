/*
 * Handler for the verification-code screen. Code 1 is the bind result: on success it saves the
 * phone to UserInfo, shows a toast and finishes the activity with RESULT_OK. Code 5 is the
 * code-request result: on success it greys out the resend button, makes it unclickable and starts
 * the countdown, which ShopYzmCountDownTimer undoes when it finishes.
 */
package com.quanoria.max99.ui.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.quanoria.max99.R;
import com.quanoria.max99.http.HttpApi;
import com.quanoria.max99.ui.model.UserInfo;

class ShopYzmHandler extends Handler {

	final ShopYzmActivity activity;

	ShopYzmHandler(ShopYzmActivity shop) {
		activity = shop;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			if (HttpApi.OrderApi.getMsg(activity.activity, msg)) {
				UserInfo userInfo = new UserInfo(activity.activity);
				userInfo.setPhone(activity.phone);
				activity.showToast("绑定手机号码成功");
				// This result goes back to the caller, which ShopPhoneHandler starts for a result
				// with request code 1.
				activity.setResult(Activity.RESULT_OK);
				activity.finish();
			}
			break;
		case 5:
			if (HttpApi.UserApi2.getMsg(activity.activity, msg)) {
				activity.showToast("获取验证码成功");
				activity.resendButton
						.setBackgroundResource(R.drawable.btn_gray);
				activity.resendButton.setClickable(false);
				// 开始定时器
				activity.countDownTimer.start();
			}
			break;
		}
	}
}
