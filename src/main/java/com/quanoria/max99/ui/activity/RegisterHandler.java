/*
 * Drives registration on RegisterActivity, with both branches expecting msg.obj as a JSON string
 * holding an int "status". what 2 is the avatar-upload reply; on success its "res" string is
 * passed as the image URL to HttpApi.UserApi2.Regist along with the stored email, password,
 * nickname and gender. what 1 is the registration reply, which on success hands "res" to refinfo
 * and finishes the activity.
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.quanoria.max99.http.HttpApi;

import org.json.JSONException;
import org.json.JSONObject;

class RegisterHandler extends Handler {

    private final RegisterActivity activity;

    RegisterHandler(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {

            case 1:
                JSONObject json = null;
                if (msg.obj != null) {
                    try {
                        json = new JSONObject((String) msg.obj);
                        int status = json.getInt("status");
                        // A positive status is success; otherwise the "error" field, when present
                        // and not null, is shown as a toast.
                        if (status > 0) {
                            activity.showToast("注册成功");
                            JSONObject jsonObject = json.getJSONObject("res");
                            HttpApi.UserApi2.refinfo(activity.activity, jsonObject, true);
                            activity.finish();
                        } else {
                            if (!json.isNull("error"))
                                activity.showToast(json.getString("error"));
                        }
                    } catch (JSONException e) {
                        // Bad JSON or missing keys are only logged, and the user sees no message.
                        e.printStackTrace();
                    }
                }
                break;
            case 2:
                json = null;
                if (msg.obj != null) {
                    try {
                        json = new JSONObject((String) msg.obj);
                        int status = json.getInt("status");
                        if (status > 0) {
                            String imgurl = json.getString("res");
                            // Registration is sent only after the upload succeeds, and its reply
                            // goes to activity.handler.
                            HttpApi.UserApi2.Regist(activity.activity, activity.email, activity.password, activity.nickname, imgurl, activity.gender, true, activity.handler);
                        } else {
                            if (!json.isNull("error"))
                                activity.showToast(json.getString("error"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }

    }

}
