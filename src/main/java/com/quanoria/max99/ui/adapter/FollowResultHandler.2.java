package com.quanoria.max99.ui.adapter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.quanoria.max99.http.api.UserApi2;

import org.json.JSONException;
import org.json.JSONObject;

class FollowResultHandler extends Handler {

	final FollowClickListener2 clickListener;

	FollowResultHandler(FollowClickListener2 clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void handleMessage(Message msg) {
		// Runs only if getMsg accepts the reply. "res" becomes the new isAtt and ref redraws the
		// button. A missing "res" leaves isAtt unchanged.
		if (UserApi2.getMsg(clickListener.adapter.context, msg)) {
			try {
				JSONObject jsonObject = new JSONObject((String) msg.obj);
				Toast.makeText(clickListener.adapter.context, "关注成功",
						Toast.LENGTH_LONG).show();
				clickListener.item.setIsAtt(jsonObject.getString("res"));
				clickListener.adapter.ref(clickListener.holder,
						clickListener.item);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

}
