package com.quanoria.max99.ui.adapter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

class FollowResultHandler extends Handler{
    final FollowClickListener listener;

    FollowResultHandler(FollowClickListener listener) {
        this.listener = listener;

    }

    @Override
    public void handleMessage(Message msg) {

        // The reply is expected as a JSON string. A null reply is ignored, and bad JSON or missing
        // keys are only logged.
        if (msg.obj != null) {

            try {

                JSONObject json = new JSONObject((String) msg.obj);
                // A positive status marks this item and every item by the same uid as "2", then
                // redraws the list. Otherwise the server's "error" text is shown.
                if (json.getInt("status") > 0) {

                    Toast.makeText(listener.adapter.context, "关注成功", Toast.LENGTH_LONG).show();
                    listener.item.setIsAtt("2");
                    listener.adapter.notifylist(listener.item.getUid());
                    listener.adapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(listener.adapter.context, json.getString("error"), Toast.LENGTH_LONG).show();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
}
