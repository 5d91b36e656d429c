/*
 * Handles server replies for CzmmActivity, dispatching on msg.what. A successful verification-code
 * reply (5) locks the send button and starts the countdown. A successful password-reset reply (2)
 * closes the activity.
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.quanoria.max99.http.api.UserRequest;

class CzmmResultHandler extends Handler {
  final CzmmActivity activity;

  CzmmResultHandler(CzmmActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
        switch (msg.what) {
            case 5:// 获取验证码
                // UserRequest.getMsg decides success from the message; when it returns false
                // nothing changes here, so the button stays clickable for another try.
                if (UserRequest.getMsg(activity.activity, msg)) {
                    activity.showToast("获取验证码成功");
                    activity.btnSendCode
                            .setBackgroundResource(2130837649);
                    // The button stays unclickable here; only the countdown timer's code can make
                    // it clickable again.
                    activity.btnSendCode.setClickable(false);
                    activity.countDownTimer.start();
                }
                break;
            case 2:// 重置密码
                if (UserRequest.getMsg(activity.activity, msg)) {
                    activity.showToast("重置密码成功");
                    activity.finish();
                }
                break;
        }
    }
}
