/*
 * Handles MsgActivity's list replies by message.what: 0 ends the pull-to-refresh, 1 ends it and
 * redraws the list, and 3 parses a user list. For code 3 with status above zero, each entry
 * becomes a UserItem appended to userItems and is saved through ChatHelper as an EaseUser with its
 * id, avatar and nickname.
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.easemob.easeui.domain.EaseUser;
import com.quanoria.max99.http.api.JsonMapper;
import com.quanoria.max99.thirdparty.chat.ChatHelper;
import com.quanoria.max99.ui.model.UserItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MsgActivityHandler extends Handler {
	final MsgActivity activity;

	MsgActivityHandler(MsgActivity msgactivity) {
		activity = msgactivity;
	}

	public void handleMessage(Message message) {
		switch (message.what) {
		default:
			break;

		case 0: // '\0'
			activity.listView.onRefreshComplete();
			break;

		case 1: // '\001'
			activity.listView.onRefreshComplete();
			activity.adapter.notifyDataSetChanged();
			break;

		case 3: // '\003'
			if (message.obj != null) {
				try {
					JSONObject json = new JSONObject((String) message.obj);
					int status = json.getInt("status");
					// res is read before status is checked, so a reply without a res array throws
					// and is caught even when status is zero or below.
					JSONArray jsonArray = json.getJSONArray("res");
					if (status > 0) {
						for (int i = 0; i < jsonArray.length(); i++) {
							UserItem item = (UserItem) JsonMapper.Reflect(
									jsonArray.getJSONObject(i), UserItem.class);
							EaseUser easeUser = new EaseUser(item.getId());
							activity.userItems.add(item);
							easeUser.setAvatar(item.getAvatar());
							easeUser.setNick(item.getNickname());
							ChatHelper.getInstance().saveContact(easeUser);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// The redraw runs even after a parse error, showing any items added before the
				// failure.
				activity.adapter.notifyDataSetChanged();
			}
			break;
		}
		super.handleMessage(message);
	}
}
