/*
 * Drives the countdown label on PhoneLogin1Activity's send-code button. PhoneLogin1Handler starts
 * it after a code is sent, and onFinish restores the background and makes the button clickable
 * again.
 */
package com.quanoria.max99.ui.activity;

import android.os.CountDownTimer;

import com.quanoria.max99.R;

class PhoneLogin1CountDownTimer extends CountDownTimer {

    private final PhoneLogin1Activity activity;

    public PhoneLogin1CountDownTimer(PhoneLogin1Activity phoneLogin1Activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = phoneLogin1Activity;
    }

    @Override
    public void onFinish() {
        activity.sendCodeButton.setBackgroundResource(R.drawable.btn_getcode_bg1);
        activity.sendCodeButton.setClickable(true);
        activity.sendCodeButton.setText("重新发送验证码");
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the fraction, so 59500 ms left shows 59.
        activity.sendCodeButton.setText("重新发送验证码(" + millisUntilFinished / 1000 + ")秒");
    }

}
