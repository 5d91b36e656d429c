/*
 * Handles an upload reply with what 2. On a positive status, res is put under img in this
 * activity's intent extras, and ShsqEndActivity is started with them. Otherwise the server's error
 * text, if present, is shown through showToast. Parse failures are only printed.
 */
package com.quanoria.max99.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

class UploadHandler extends Handler {
	final ShsqSecondActivity activity;

	UploadHandler(ShsqSecondActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 2:
			if (msg.obj == null) {
				break;
			}

			try {
				JSONObject result = new JSONObject((String) msg.obj);
				int status = result.getInt("status");
				if (status > 0) {
					String res = result.getString("res");
					// This activity must have been started with extras, since getExtras gives null
					// when there are none.
					Bundle extras = this.activity.getIntent().getExtras();
					extras.putString("img", res);
					Intent intent = new Intent(this.activity.activityContext,
							ShsqEndActivity.class);
					intent.putExtras(extras);
					this.activity.startActivity(intent);
				} else if (!result.isNull("error")) {
					this.activity.showToast(result.getString("error"));
				}
			} catch (JSONException exception) {
				exception.printStackTrace();
			}
		}

	}
}
