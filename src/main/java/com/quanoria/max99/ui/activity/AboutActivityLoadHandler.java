/*
 * Loads into AboutActivity's WebView the URL carried in a JSON reply: msg.obj is parsed as JSON
 * text, and its res value is passed to loadUrl.
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

class AboutActivityLoadHandler extends Handler {
    final AboutActivity activity;

    AboutActivityLoadHandler(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.obj != null) {
            JSONObject js;
            try {
                // msg.obj must be a String. Malformed JSON lands in the catch, and nothing is
                // loaded.
                js = new JSONObject((String) msg.obj);

                // isNull is true both for a missing res key and for an explicit JSON null, so
                // neither case loads a page.
                if (!js.isNull("res")) {
                    String string = js.getString("res");
                    activity.webView.loadUrl(string);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
}
