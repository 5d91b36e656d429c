/*
 * Handles the server replies for the order help screen. A complaint-submit reply (what 1) closes
 * the screen on success. A contact reply (what 2) fills in the phone, email and QQ fields.
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

import com.quanoria.max99.http.api.OrderApi;

class OrderHelpHandler extends Handler {
	final OrderHelpActivity activity;
	
	OrderHelpHandler(OrderHelpActivity activity){
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// The screen stays open when OrderApi.getMsg reports failure, so the user can retry.
			if (OrderApi.getMsg(activity.activity, msg)) {
				activity.showToast("提交成功");
				activity.finish();
			}
			break;
		case 2:
			// Customer service contact details
			if (msg.obj != null) {
				try {
					// The reply must hold a "res" object. Each key is applied only when present
					// and not null, so a missing key leaves that field unchanged.
					JSONObject jb = (new JSONObject((String) msg.obj))
							.getJSONObject("res");
					if (!jb.isNull("cs_hot_line")) {
						activity.phoneText.setText(jb.getString("cs_hot_line"));
					}
					if (!jb.isNull("cs_email")) {
						activity.emailText.setText(jb.getString("cs_email"));
					}
					if (!jb.isNull("cs_qq")) {
						activity.qqText.setText(jb.getString("cs_qq"));
					}
				} catch (JSONException e) {
					// On a parse error the stack trace is printed and no field is changed.
					e.printStackTrace();
				}
			}
			break;
		default:
			break;
		}

	}
}
