/*
 * Handles EmailLoginActivity's request results by msg.what. Code 1 is a login reply given as a
 * JSON string, and code 2 is the password-reset request result, checked by UserRequest.getMsg;
 * other codes are ignored.
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.quanoria.max99.http.api.UserRequest;

import org.json.JSONException;
import org.json.JSONObject;

class EmailLoginHandler extends Handler {

    final EmailLoginActivity activity;

    EmailLoginHandler(EmailLoginActivity emailLoginActivity) {
        this.activity = emailLoginActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // A null obj is ignored. Malformed JSON or a missing status key is caught and only
                // printed, so the screen stays as it is.
                if (msg.obj != null) {
                    try {
                        JSONObject object = new JSONObject((String)msg.obj);
                        // A status above 0 means success. The "res" object is stored through
                        // UserRequest.refinfo before the screen closes.
                        if (object.getInt("status") > 0) {
                            activity.showToast("登录成功");
                            UserRequest.refinfo(activity.activity,
                                    object.getJSONObject("res"), true);
                            activity.finish();
                        } else if (!object.isNull("error")) {
                            activity.showToast(object
                                    .getString("error"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 2:
                // Success is decided by getMsg, and on failure this handler shows no message of
                // its own.
                if (UserRequest.getMsg(activity.activity, msg)) {
                    activity.showToast("提交成功，稍后我们会把重置密码的链接发送到您的邮箱~");

                }
                break;
        }
    }
}
