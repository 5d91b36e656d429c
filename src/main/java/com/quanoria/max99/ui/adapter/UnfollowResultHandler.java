/*
 * Handles the reply to an unfollow request. If UserRequest.getMsg accepts the message, it shows a
 * toast, stores the returned "res" value as the item's follow state and asks the adapter to
 * refresh that holder.
 */
package com.quanoria.max99.ui.adapter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.quanoria.max99.http.api.UserRequest;

import org.json.JSONException;
import org.json.JSONObject;

class UnfollowResultHandler extends Handler {

	final UserFollowClickListener clickListener;

	UnfollowResultHandler(UserFollowClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void handleMessage(Message msg) {
		if (UserRequest.getMsg(clickListener.adapter.context, msg)) {
			try {
				JSONObject jsonObject = new JSONObject((String) msg.obj);
				Toast.makeText(clickListener.adapter.context, "取消关注成功",
						Toast.LENGTH_LONG).show();
				// The toast is shown before "res" is read, so a reply without "res" still shows it
				// but leaves the item and row unchanged.
				clickListener.item.setIsAtt(jsonObject.getString("res"));
				clickListener.adapter.ref(clickListener.holder,
						clickListener.item);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

}
