/*
 * Receives two chained server replies for completing a user profile. A what of 2 carries a reply
 * whose res is a token; on success it submits the activity's nickname with that token through
 * UserRequest.Wszl, whose reply is sent to activity.handler. A what of 1 is the completion reply:
 * success refreshes stored user info from res and closes the screen.
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.quanoria.max99.http.api.UserRequest;

import org.json.JSONException;
import org.json.JSONObject;

class CompleteInfoHandler extends Handler {
    final CompleteUserInfoActivity activity;

    CompleteInfoHandler(CompleteUserInfoActivity completeUserInfoActivity) {
        activity = completeUserInfoActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                if (msg.obj != null) {
                    try {
                        JSONObject jo = new JSONObject((String) msg.obj);
                        // A status of zero or less is a failure; the error text is shown only when
                        // the reply includes one.
                        if (jo.getInt("status") > 0) {
                            activity.showToast("完善资料成功");
                            UserRequest.refinfo(activity.activity, jo.getJSONObject("res"), false);
                            activity.finish();
                        } else {
                            if (!jo.isNull("error")) {
                                activity.showToast(jo.getString("error"));
                            }
                        }
                    } catch (JSONException e) {
                        // Malformed JSON is only logged, so the user sees no message.
                        e.printStackTrace();
                    }
                }
                break;
            }
            case 2: {
                if (msg.obj != null) {
                    try {
                        JSONObject jo = new JSONObject((String) msg.obj);
                        if (jo.getInt("status") > 0) {
                            String token = jo.getString("res");
                            // Uses the nickname held on the activity at the moment this reply
                            // arrives.
                            UserRequest.Wszl(activity.activity, activity.nickname, token, true, activity.handler);
                        } else {
                            if (!jo.isNull("error")) {
                                activity.showToast(jo.getString("error"));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            default:
                break;
        }
    }
}
