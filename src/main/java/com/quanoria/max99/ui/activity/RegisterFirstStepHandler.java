/*
 * Routes server replies for RegisterFirstStepActivity, acting only when HttpApi.UserApi2.getMsg
 * returns true. what 2 shows a toast and closes the screen. what 5 opens
 * RegisterSecondStepActivity with the activity's phone and password as the "phone" and "pass"
 * extras.
 */
package com.quanoria.max99.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.quanoria.max99.http.HttpApi;

class RegisterFirstStepHandler extends Handler {

    private final RegisterFirstStepActivity activity;

    RegisterFirstStepHandler(RegisterFirstStepActivity registerFirstStepActivity) {
        this.activity = registerFirstStepActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                if (HttpApi.UserApi2.getMsg(activity.activity, msg)) {
                    activity.showToast("重置密码成功");
                    activity.finish();
                }
                break;
            case 5:
                if (HttpApi.UserApi2.getMsg(activity.activity, msg)) {
                    Intent intent = new Intent(activity.activity, RegisterSecondStepActivity.class);
                    intent.putExtra("phone", activity.phone);
                    intent.putExtra("pass", activity.password);
                    activity.startActivity(intent);
                    // This step is finished, so back from the second step does not return here.
                    activity.finish();
                }
                break;
        }

    }
}
