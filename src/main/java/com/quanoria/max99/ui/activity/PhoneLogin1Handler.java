/*
 * Handles server replies for PhoneLogin1Activity on the main thread: what 1 is a login reply given
 * as a JSON string, and what 5 is the send-code reply. A successful login is passed to
 * HttpApi.UserApi2.refinfo and closes the screen. A successful code request locks the send button
 * and starts activity.countDownTimer, whose onFinish unlocks it.
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.quanoria.max99.R;
import com.quanoria.max99.http.HttpApi;

import org.json.JSONException;
import org.json.JSONObject;

class PhoneLogin1Handler extends Handler {

    private final PhoneLogin1Activity activity;

    PhoneLogin1Handler(PhoneLogin1Activity phoneLogin1Activity) {
        this.activity = phoneLogin1Activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                JSONObject json;
                if (message.obj != null) {
                    try {
                        json = new JSONObject((String) message.obj);
                        int status = json.getInt("status");
                        // A positive status means success; any other value shows the "error" field
                        // as a long toast when that field is present and not null.
                        if (status > 0) {
                            JSONObject jsonObject = json.getJSONObject("res");
                            HttpApi.UserApi2.refinfo(activity.activity, jsonObject, true);
                            activity.finish();
                        } else {
                            if (!json.isNull("error"))
                                Toast.makeText(activity.activity, json.getString("error"), Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        // Malformed JSON or a missing status or res key ends here, and the screen
                        // stays open with no message.
                        e.printStackTrace();
                    }
                }
                break;
            case 5:
                if (HttpApi.UserApi2.getMsg(activity.activity, message)) {
                    activity.showToast("获取验证码成功");
                    activity.sendCodeButton.setBackgroundResource(R.drawable.btn_getcode_bg1);
                    // The button stays unclickable until the timer finishes, so no new code can be
                    // requested during the countdown.
                    activity.sendCodeButton.setClickable(false);
                    activity.countDownTimer.start();
                }
                break;
        }
    }

}
