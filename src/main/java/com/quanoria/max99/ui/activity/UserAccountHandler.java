/*
 * Handles two kinds of server reply for a UserAccountActivity. For what code 2, a positive status
 * copies the optional fields under "res" into the activity and opens the next screen based on
 * isVia; any other status shows the server's error text. For what code 3, once AccountApi.getMsg
 * accepts the reply, it reads money, is_play and phone, hands the money to a UserInfo and then
 * calls handleBackPress. A JSONException in either branch is printed and ends the handling with no
 * screen change.
 */
package com.quanoria.max99.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.quanoria.max99.http.api.AccountApi;
import com.quanoria.max99.ui.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

class UserAccountHandler extends Handler {

    final UserAccountActivity owner;

    UserAccountHandler(UserAccountActivity owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2: {
                if (msg.obj != null) {
                    try {
                        JSONObject json = new JSONObject((String) msg.obj);
                        if (json.getInt("status") > 0) {
                            JSONObject obj = json.getJSONObject("res");
                            // isNull is true both for a missing key and for an explicit JSON null,
                            // so the activity field then keeps whatever value it had before this
                            // reply.
                            if (!obj.isNull("isVia")) {
                                owner.viaFlag = obj.getString("isVia");
                            }
                            if (!obj.isNull("logo")) {
                                owner.logo = obj.getString("logo");
                            }
                            if (!obj.isNull("des")) {
                                owner.des = obj.getString("des");
                            }
                            if (!obj.isNull("share")) {
                                owner.share = obj.getString("share");
                            }
                            if (!obj.isNull("title")) {
                                owner.title = obj.getString("title");
                            }
                            // Calling equals on the literal lets a null viaFlag through to the
                            // else branch. For example, isVia "3" opens ShxyActivity with the
                            // activity's agreement URL, while "1" or no value opens ShjgActivity.
                            if ("3".equals(owner.viaFlag)) {
                                owner.startActivity(new Intent(owner
                                        .getApplicationContext(), ShxyActivity.class)
                                        .putExtra("url", owner.agreement));
                            } else {
                                // The activity's fields are passed rather than the reply's, so a
                                // field missing from this reply sends its earlier value.
                                Intent intent = new Intent(owner
                                        .getApplicationContext(),
                                        ShjgActivity.class);
                                intent.putExtra("isVia", owner.viaFlag);
                                intent.putExtra("logo", owner.logo);
                                intent.putExtra("des", owner.des);
                                intent.putExtra("share", owner.share);
                                intent.putExtra("title", owner.title);
                                owner.startActivity(intent);
                            }
                        } else {
                            // With a status of zero or less and no "error" key, nothing is shown
                            // and no screen opens.
                            if (!json.isNull("error")) {
                                Toast.makeText(owner.getApplicationContext(),
                                        json.getString("error"),
                                        Toast.LENGTH_LONG).show();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            break;
            case 3: {
                // Whether the reply counts as a success is decided by AccountApi.getMsg, which
                // also receives the activity.
                if (AccountApi.getMsg(owner.activity, msg)) {
                    try {
                        JSONObject json = new JSONObject((String) msg.obj);
                        // getString throws JSONException when a key is missing, which skips every
                        // later line, including handleBackPress.
                        String gold = json.getJSONObject("res").getString(
                                "money");
                        // is_play and phone are read only after money, so a reply without money
                        // leaves both activity fields unchanged.
                        owner.isPlay = json.getJSONObject("res").getString(
                                "is_play");
                        owner.phone = json.getJSONObject("res").getString(
                                "phone");
                        // The money value is passed to setGold as the string read from the reply.
                        UserInfo info = new UserInfo(owner.activity);
                        info.setGold(gold);
                        // handleBackPress is called only after all three fields were read without
                        // error.
                        owner.handleBackPress();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            break;
        }
    }
}
