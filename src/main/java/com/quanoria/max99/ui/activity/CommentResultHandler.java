/*
 * Handles the reply to a comment post on the comment screen under what 1. It hides the keyboard
 * and shows any server message. On a positive status it reports success, sets RESULT_OK (-1) and
 * closes; otherwise it shows the server's error text.
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

class CommentResultHandler extends Handler {
    final CommentActivity activity;

    CommentResultHandler(CommentActivity commentactivity) {
        super();
        activity = commentactivity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                // The keyboard is hidden before parsing, so it closes whatever the reply holds.
                activity.hiddeKey(activity.contentEdit);
                if (message.obj != null) {
                    try {
                        JSONObject jsonobject = new JSONObject((String) message.obj);
                        int i = jsonobject.getInt("status");
                        if (!jsonobject.isNull("msg")) {
                            Toast.makeText(activity.activity, jsonobject.getString("msg"), Toast.LENGTH_LONG).show();
                        }
                        if (i > 0) {
                            Toast.makeText(activity.activity, "\u8bc4\u8bba\u6210\u529f", Toast.LENGTH_LONG).show();
                            activity.setResult(-1);
                            activity.finish();
                        } else {
                            // If "error" is absent, getString throws, and the catch only prints
                            // the stack trace.
                            Toast.makeText(activity.activity, jsonobject.getString("error"), Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException jsonexception) {
                        jsonexception.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
        // Runs for every message; the base Handler does nothing with it.
        super.handleMessage(message);
    }
}
