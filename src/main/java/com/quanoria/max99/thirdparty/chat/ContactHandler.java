/*
 * Handler that fetches and stores profiles of chat senders missing from the cache. what 2 carries
 * a user name and asks UserApi for that user's info, passing chatHelper.handler as the reply
 * target. what 1 carries a JSON string; a positive status turns its res object into an EaseUser
 * saved through ChatHelper.saveContact.
 */
package com.quanoria.max99.thirdparty.chat;

import android.os.Handler;
import android.os.Message;

import com.easemob.easeui.domain.EaseUser;
import com.quanoria.max99.http.api.UserApi;

import org.json.JSONException;
import org.json.JSONObject;

class ContactHandler extends Handler {
	final  ChatHelper chatHelper;

	ContactHandler(ChatHelper chatHelper) {
		this.chatHelper = chatHelper;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		EaseUser user ;
		switch (msg.what) {
			case 1:
				if (msg.obj != null) {
					try {
						JSONObject json = new JSONObject((String) msg.obj);
						final int status = json.getInt("status");
						// A status of 0 or below is ignored; a missing key throws JSONException,
						// which is printed and the message dropped.
						if (status > 0) {

							JSONObject res = json.getJSONObject("res");

							user = new EaseUser(res.getString("id"));
							user.setAvatar(res
									.getString("avatar"));
							user.setNick(res
									.getString("nickname"));

							chatHelper.saveContact(user);

						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				break;
			case 2:
				if(msg.obj != null) {

					UserApi.getUserInfo(chatHelper.context, (String)msg.obj,false,chatHelper.handler);
				}
		}
	}

}
