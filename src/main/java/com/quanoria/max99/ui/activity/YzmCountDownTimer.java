/*
 * Countdown for the OrderYzm screen's resend button: each tick shows the seconds left on the
 * button, and on finish it restores the green background, makes the button clickable again and
 * resets its text.
 */
package com.quanoria.max99.ui.activity;

import android.os.CountDownTimer;

import com.quanoria.max99.R;

class YzmCountDownTimer extends CountDownTimer {
    final OrderYzmActivity activity;

    public YzmCountDownTimer(OrderYzmActivity orderyzmactivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        activity = orderyzmactivity;
    }

    public void onFinish() {
        activity.resendButton.setBackgroundResource(R.drawable.btn_green);
        activity.resendButton.setClickable(true);
        activity.resendButton.setText("重新发送验证码");
    }

    public void onTick(long millisUntilFinished) {
        // Integer division truncates, e.g. 59900 ms shows 59.
        activity.resendButton.setText("重新发送验证码(" + millisUntilFinished / 1000 + ")秒");
    }
}
