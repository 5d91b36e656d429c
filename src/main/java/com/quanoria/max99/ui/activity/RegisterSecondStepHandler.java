/*
 * Handles replies for RegisterSecondStepActivity. what 1 is the registration reply, parsed from a
 * JSON string; a positive status passes "res" to HttpApi.UserApi2.refinfo and finishes the screen.
 * what 5 is the resend-code reply; when getMsg succeeds, it locks resendButton and starts
 * activity.timer, whose onFinish unlocks it.
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.quanoria.max99.R;
import com.quanoria.max99.http.HttpApi;
import com.quanoria.max99.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

class RegisterSecondStepHandler extends Handler {

    private final RegisterSecondStepActivity activity;

    RegisterSecondStepHandler(RegisterSecondStepActivity registerSecondStepActivity) {
        this.activity = registerSecondStepActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                JSONObject json;
                if (msg.obj != null) {
                    try {
                        json = new JSONObject((String) msg.obj);
                        int status = json.getInt("status");
                        if (status > 0) {
                            LogUtil.debug(">>> register success, json : " + json.toString());
                            JSONObject jsonObject = json.getJSONObject("res");
                            HttpApi.UserApi2.refinfo(activity.activity, jsonObject, true);
                            activity.finish();
                        } else {
                            // A non-positive status shows the "error" field as a long toast when
                            // that field is present and not null.
                            if (!json.isNull("error"))
                                Toast.makeText(activity.activity, json.getString("error"), Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        // Parse failures and missing keys are only logged, and the screen stays
                        // open without a message.
                        e.printStackTrace();
                    }
                }
                break;
            case 5:
                if (HttpApi.UserApi2.getMsg(activity.activity, msg)) {
                    activity.showToast("获取验证码成功");
                    activity.resendButton.setBackgroundResource(R.drawable.btn_getcode_bg1);
                    // The button stays unclickable until the timer finishes, so no new code can be
                    // requested during the countdown.
                    activity.resendButton.setClickable(false);
                    activity.timer.start();
                }
                break;
        }
    }

}
