/*
 * Handles the reply to a send from ZhuanfaActivity. Message 1 carries a JSON string whose status,
 * msg and error fields decide which toasts appear and whether the activity closes.
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

class ZhuanfaResultHandler extends Handler
{
    final ZhuanfaActivity activity;

    ZhuanfaResultHandler(ZhuanfaActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what) {
        case 1:
            activity.hiddeKey(activity.contentEdit);
            if(msg.obj != null)
            {
                try {
                    JSONObject thisobj = new JSONObject((String)msg.obj);
                    // A missing status, or a missing error on failure, throws JSONException; it is
                    // caught and printed, and the toasts after it are skipped.
                    int status = thisobj.getInt("status");

                    if(!thisobj.isNull("msg"))
                        Toast.makeText(activity.activity, thisobj.getString("msg"), Toast.LENGTH_LONG).show();

                    // Any positive status counts as success, e.g. 1 finishes the activity, while 0
                    // or a negative value shows the error text.
                    if(status > 0)
                    {
                        Toast.makeText(activity.activity, "转发成功", Toast.LENGTH_LONG).show();
                        activity.finish();
                    }
                    else
                        Toast.makeText(activity.activity, thisobj.getString("error"), Toast.LENGTH_LONG).show();
                } catch(JSONException e) {
                    e.printStackTrace();
                }
            }
            break;
        }

        super.handleMessage(msg);
    }
}
