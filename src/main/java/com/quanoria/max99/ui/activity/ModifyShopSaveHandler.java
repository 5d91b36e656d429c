/*
 * Handles ModifyShopActivity's server replies, each a JSON string holding a status and either res
 * or error. Code 2 with status above zero chains into UserRequest.Modify, passing res as the third
 * argument with nickname, sex and sign, and its reply goes to activity.handler. Code 1 with status
 * above zero completes the edit: it shows a toast, stores res, rebuilds the shared zone and closes
 * the screen.
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.quanoria.max99.http.api.JsonMapper;
import com.quanoria.max99.http.api.UserRequest;
import com.quanoria.max99.ui.fragment.NewUserInfoFragment;
import com.quanoria.max99.ui.model.UserZone;

import org.json.JSONException;
import org.json.JSONObject;

class ModifyShopSaveHandler extends Handler {
	final ModifyShopActivity activity;

	ModifyShopSaveHandler(ModifyShopActivity modifyshopactivity) {
		activity = modifyshopactivity;
	}

	public void handleMessage(Message message){
		
		switch (message.what) {
		default:
			break;

		case 1: // '\001'
			if (message.obj != null) {
				try {
					JSONObject jsonobject = new JSONObject(
							(String) message.obj);
					// On success refinfo stores the user info, and zone is rebuilt from the
					// same res so readers such as the photo grid see the edit.
					if (jsonobject.getInt("status") > 0) {
						// The toast comes before res is read. A success reply without a res object
						// therefore shows the toast, throws in getJSONObject and leaves the
						// activity open.
						activity.showToast("修改成功");
						UserRequest.refinfo(activity.activity,
								jsonobject.getJSONObject("res"), false);
						NewUserInfoFragment.zone = (UserZone) JsonMapper.Reflect(jsonobject.getJSONObject("res"), UserZone.class);
						// Finishing only after both updates means a throw in either one skips
						// finish.
						activity.finish();
					} else if (!jsonobject.isNull("error")){
						activity.showToast(jsonobject.getString("error"));
					}
				} catch (JSONException jsonexception) {
					// A malformed reply is only printed; no toast is shown and the screen stays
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
					// Only a status above zero continues the chain. Otherwise the error text is
					// shown when present.
					if (jsonobject1.getInt("status") > 0) {
						String s = jsonobject1.getString("res");
						UserRequest.Modify(activity.activity, activity.nickname,
								s, activity.sex, activity.sign, true,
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
