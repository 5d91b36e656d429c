/*
 * Drives the countdown label on RegisterSecondStepActivity's resend button.
 * RegisterSecondStepHandler starts it after a code is sent, and onFinish restores the background
 * and makes the button clickable again.
 */
package com.quanoria.max99.ui.activity;

import android.os.CountDownTimer;

import com.quanoria.max99.R;

class RegisterSecondStepCountDownTimer extends CountDownTimer {

    private final RegisterSecondStepActivity activity;

    public RegisterSecondStepCountDownTimer(RegisterSecondStepActivity registerSecondStepActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = registerSecondStepActivity;
    }

    @Override
    public void onFinish() {
        activity.resendButton.setBackgroundResource(R.drawable.btn_getcode_bg1);
        activity.resendButton.setClickable(true);
        activity.resendButton.setText("重新发送验证码");
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the fraction, so 30999 ms left shows 30.
        activity.resendButton.setText("重新发送验证码(" + millisUntilFinished / 1000 + ")秒");
    }

}
