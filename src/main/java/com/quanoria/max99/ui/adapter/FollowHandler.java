/*
 * Handles the JSON reply to a follow request for FollowClickListener. A positive status shows a
 * toast and hides the row's follow text; otherwise the server's "error" string is shown.
 */
package com.quanoria.max99.ui.adapter;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

class FollowHandler extends Handler {
    final FollowClickListener owner;

    FollowHandler(FollowClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message message) {
        // A null reply is ignored and nothing is shown.
        if(message.obj != null) {
            try {
                JSONObject json = new JSONObject((String) message.obj);
                if(json.getInt("status") > 0) {
                    Toast.makeText(this.owner.context, "\u5173\u6ce8\u6210\u529f", Toast.LENGTH_LONG).show();
                    // INVISIBLE keeps the label's layout space, so the row does not reflow.
                    this.owner.holder.followText.setVisibility(View.INVISIBLE);
                } else {
                    Toast.makeText(this.owner.context, json.getString("error"), Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
}
