/*
 * Handles an application reply on the main thread. A message with what 1 carries a JSON string. On
 * a positive status, the fields under res are copied onto the owning activity and then sent as
 * extras to ShjgActivity. Otherwise the server's error text, if present, is shown as a long toast.
 * A parse failure is only printed, so the user sees nothing.
 */
package com.quanoria.max99.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

class ApplyHandler extends Handler {
	final ShsqEndActivity activity;

	ApplyHandler(ShsqEndActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
            switch(msg.what) {
            case 1:
               // Only what 1 with a non-null payload is handled; any other code falls out of the
               // switch untouched.
               if (msg.obj != null) {
                  try{
                     JSONObject result = new JSONObject((String)msg.obj);
                     int status = result.getInt("status");
                     if(status > 0) {
                        JSONObject obj = result.getJSONObject("res");
                        // Each field is copied only when the key is present and not null. A
                        // missing key keeps whatever value the activity already held, and that
                        // older value is what goes into the intent.
                        if(!obj.isNull("isVia")) {
                           this.activity.via = obj.getString("isVia");
                        }

                        if(!obj.isNull("logo")) {
                           this.activity.logo = obj.getString("logo");
                        }

                        if(!obj.isNull("des")) {
                           this.activity.description = obj.getString("des");
                        }

                        if(!obj.isNull("share")) {
                           this.activity.share = obj.getString("share");
                        }

                        if(!obj.isNull("title")) {
                           this.activity.title = obj.getString("title");
                        }

                        // finishtomain runs before startActivity. The extras are read back from
                        // the activity's fields rather than from obj.
                        BaseActivity.finishtomain();
                        Intent intent = new Intent(this.activity.activity, ShjgActivity.class);
                        intent.putExtra("isVia", this.activity.via);
                        intent.putExtra("logo", this.activity.logo);
                        intent.putExtra("des", this.activity.description);
                        intent.putExtra("share", this.activity.share);
                        intent.putExtra("title", this.activity.title);
                        this.activity.startActivity(intent);
                     } else if(!result.isNull("error")) {
                        Toast.makeText(this.activity.activity, result.getString("error"), Toast.LENGTH_LONG).show();
                     }
                  } catch(JSONException exception) {
                        exception.printStackTrace();
                  }
               }
            }
	}
}
