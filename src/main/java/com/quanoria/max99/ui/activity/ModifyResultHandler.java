/*
 * Handles ModifyActivity's server replies, each a JSON string holding a status and either res or
 * error. Code 2 with status above zero chains into UserRequest.Modify, passing its res string with
 * the activity's nickname, sex and sign, and its reply goes to activity.handler. Code 1 with
 * status above zero shows a toast, stores res through UserRequest.refinfo and closes the activity.
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.quanoria.max99.http.api.UserRequest;

import org.json.JSONException;
import org.json.JSONObject;

class ModifyResultHandler extends Handler {
	final ModifyActivity activity;

	ModifyResultHandler(ModifyActivity modifyactivity) {
		activity = modifyactivity;
	}

	public void handleMessage(Message message) {
		switch (message.what) {
		default:
			break;

		case 1: // '\001'
			if (message.obj != null) {
				try {
					JSONObject jsonobject = new JSONObject(
							(String) message.obj);
					// A status above zero counts as success. At zero or below, the error text is
					// shown only if present; otherwise the reply is dropped with no message.
					if (jsonobject.getInt("status") > 0) {
						activity.showToast("修改成功");
						UserRequest.refinfo(activity.activity,
								jsonobject.getJSONObject("res"), false);
						activity.finish();
					} else if (!jsonobject.isNull("error"))
						activity.showToast(jsonobject.getString("error"));
				} catch (JSONException jsonexception) {
					// A malformed reply or a missing field is only printed, and the activity stays
					// open.
					jsonexception.printStackTrace();
				}
			}
			break;

		case 2: // '\002'
			if (message.obj != null) {
				try {
					JSONObject jsonobject1 = new JSONObject(
							(String) message.obj);
					if (jsonobject1.getInt("status") > 0) {
						String s = jsonobject1.getString("res");
						UserRequest.Modify(activity.activity,
								activity.nickname, s, activity.sex,
								activity.sign, true,
								activity.handler);
					} else if (!jsonobject1.isNull("error"))
						activity.showToast(jsonobject1.getString("error"));
				} catch (JSONException jsonexception1) {
					jsonexception1.printStackTrace();
				}
			}
			break;
		}
	}
}
