/*
 * Processes JSON replies for ApplyCircleActivity. For code 2 it stores res in activity.logoUrl
 * when status is positive and otherwise shows the error text; other codes are ignored.
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

class ApplyCircleHandler extends Handler {
    final ApplyCircleActivity activity;

    ApplyCircleHandler(ApplyCircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 2:
                if (msg.obj != null) {
                    JSONObject js;
                    try {
                        js = new JSONObject((String) msg.obj);
                        // A missing or non-numeric status makes getInt throw, which skips both
                        // branches. For example, status 1 sets logoUrl, while status 0 or -1 goes
                        // to the error branch.
                        if (js.getInt("status") > 0) {
                            activity.logoUrl = js.getString("res");
                        } else {
                            // A failed reply whose error is missing or null leaves the screen
                            // unchanged.
                            if (!js.isNull("error")) {
                                activity.showError(js.getString("error"));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
    }
}
