/*
 * Drives the resend button while a verification-code cooldown runs. Each tick shows the remaining
 * whole seconds. On finish the button becomes clickable again and shows the plain resend label.
 */
package com.quanoria.max99.ui.activity;

import android.os.CountDownTimer;

class VerifyCodeCountDownTimer extends CountDownTimer {
    final CzmmActivity activity;

    public VerifyCodeCountDownTimer(CzmmActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // The same background resource id as when the countdown was started by CzmmResultHandler.
        activity.btnSendCode.setBackgroundResource(2130837649);
        activity.btnSendCode.setClickable(true);
        activity.btnSendCode.setText("重新发送验证码");
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the fraction, so 59,800 ms left shows 59 seconds.
        activity.btnSendCode.setText("重新发送验证码(" + millisUntilFinished / 1000
                + ")秒");
    }
}
