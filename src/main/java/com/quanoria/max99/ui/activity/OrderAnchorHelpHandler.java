/*
 * Handles replies for the help screen. What 1 is the feedback-submit result, which shows a toast
 * and finishes the screen on success. What 2 carries the support contact JSON, whose res fields
 * fill the phone, email and QQ views. Failures and other codes end handling without any change.
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.quanoria.max99.http.api.OrderApi;

import org.json.JSONException;
import org.json.JSONObject;

class OrderAnchorHelpHandler extends Handler {
    final OrderAnchorHelpActivity activity;

    OrderAnchorHelpHandler(OrderAnchorHelpActivity a) {
        this.activity = a;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // When getMsg reports failure, the screen stays open and the typed content is
                // kept.
                if (OrderApi.getMsg(this.activity.activity, msg)) {
                    this.activity.showToast("提交成功");
                    this.activity.finish();
                    return;
                }
                return;
            case 2:
                // A null obj skips the contact update entirely.
                if (msg.obj != null) {
                    try {
                        // A body that is not valid JSON or lacks res throws here and is only
                        // logged, so all three views stay as they were.
                        JSONObject rootObj = new JSONObject((String) msg.obj);
                        JSONObject objObj = rootObj.getJSONObject("res");
                        // Hotline goes to phoneText, email to emailText and QQ to
                        // qqText. The copy listeners read those last two views, and a
                        // missing key leaves its view unchanged.
                        if (!objObj.isNull("cs_hot_line")) {
                            this.activity.phoneText.setText(objObj.getString("cs_hot_line"));
                        }
                        if (!objObj.isNull("cs_email")) {
                            this.activity.emailText.setText(objObj.getString("cs_email"));
                        }
                        if (!objObj.isNull("cs_qq")) {
                            this.activity.qqText.setText(objObj.getString("cs_qq"));
                            return;
                        }
                        return;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
            default:
                return;
        }
    }
}
