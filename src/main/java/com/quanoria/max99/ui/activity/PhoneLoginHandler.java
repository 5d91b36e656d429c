/*
 * Handles the send-code reply (what 5) for PhoneLoginActivity. When HttpApi.UserApi2.getMsg
 * reports success, it opens PhoneLogin1Activity with the entered phone as the "phone" extra, hides
 * the keyboard and finishes this screen; other message codes are ignored.
 */
package com.quanoria.max99.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.quanoria.max99.http.HttpApi;
import com.quanoria.max99.util.KeyboardUtils;

class PhoneLoginHandler extends Handler {

    private final PhoneLoginActivity activity;

    PhoneLoginHandler(PhoneLoginActivity phoneLoginActivity) {
        this.activity = phoneLoginActivity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 5:
                // When getMsg returns false nothing else happens here, and the user stays on this
                // screen.
                if (HttpApi.UserApi2.getMsg(activity.activity, message)) {
                    Intent intent = new Intent(activity.activity, PhoneLogin1Activity.class);
                    intent.putExtra("phone", activity.phoneEdit.getText().toString());
                    activity.startActivity(intent);
                    KeyboardUtils.collapseSoftInputMethod(activity);
                    activity.finish();
                }
                break;
        }
    }

}
