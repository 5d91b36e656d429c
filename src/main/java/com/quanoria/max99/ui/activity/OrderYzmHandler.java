/*
 * Handles replies for the OrderYzm screen by message.what: code 1 is the order submission and code
 * 5 is the code request. When submission succeeds, it passes the screen's extras on to the order
 * screen, reports RESULT_OK and finishes. When a code request succeeds, it locks the resend button
 * and starts the screen's countDown.
 */
package com.quanoria.max99.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.quanoria.max99.R;
import com.quanoria.max99.http.api.OrderApi;
import com.quanoria.max99.http.api.UserRequest;

class OrderYzmHandler extends Handler {
    final OrderYzmActivity activity;

    OrderYzmHandler(OrderYzmActivity orderyzmactivity) {
        activity = orderyzmactivity;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                if (OrderApi.getMsg(activity.activity, message)) {
                    Intent intent = new Intent(activity.activity, OrderActivity.class);
                    // Copies every extra this screen was started with, so the order screen
                    // receives the same inputs.
                    intent.putExtras(activity.getIntent().getExtras());
                    activity.startActivity(intent);
                    // RESULT_OK tells the screen that started this one that the order went
                    // through, before this one finishes.
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }

                break;

            case 5:
                if (UserRequest.getMsg(activity.activity, message)) {
                    activity.showToast("获取验证码成功");
                    // The button is made unclickable before countDown starts, so the code cannot
                    // be requested again until something restores clickability.
                    activity.resendButton.setBackgroundResource(R.drawable.bg_countdown_timer);
                    activity.resendButton.setClickable(false);
                    activity.countDown.start();
                }
                break;
            default:
                break;
        }
    }
}
