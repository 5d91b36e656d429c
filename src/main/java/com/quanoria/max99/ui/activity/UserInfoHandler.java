/*
 * Sends a UserInfoActivity down one of two paths based on a JSON reply. When "status" is positive,
 * a "res" of "2" calls toNewUser and any other value calls toOldUser. Messages are handled the
 * same whatever their what code; a null obj, a status of zero or less or a parse failure calls
 * neither.
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

class UserInfoHandler extends Handler {

    final UserInfoActivity owner;

    UserInfoHandler(UserInfoActivity owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.obj != null) {
            try {
                JSONObject json = new JSONObject((String) msg.obj);
                if (json.getInt("status") > 0) {
                    // getString also turns a numeric res into text, so both 2 and "2" reach
                    // toNewUser.
                    String data = json.getString("res");
                    if (data.equals("2")) {
                        owner.toNewUser();
                    } else {
                        owner.toOldUser();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
