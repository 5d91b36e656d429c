/*
 * Countdown for the verification-code resend button: each tick shows the remaining whole seconds,
 * and on finish the button turns green, becomes clickable again and shows the plain resend label.
 */
package com.quanoria.max99.ui.activity;

import android.os.CountDownTimer;

import com.quanoria.max99.R;

class ShopYzmCountDownTimer extends CountDownTimer {

	final ShopYzmActivity activity;
	
	public ShopYzmCountDownTimer(ShopYzmActivity shop,long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		activity=shop;
	}

	@Override
	public void onFinish() {
		activity.resendButton.setBackgroundResource(R.drawable.btn_green);
		activity.resendButton.setClickable(true);
		activity.resendButton.setText("重新发送验证码");
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division truncates, so 4999 ms remaining shows as 4 seconds.
		activity.resendButton.setText("重新发送验证码(" + millisUntilFinished / 1000 + ")秒");
	}
}
