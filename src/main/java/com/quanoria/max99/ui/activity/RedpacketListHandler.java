/*
 * Handles MyRedpacketListActivity's list results. Message 1 ends the refresh and reads
 * res.redpacketUrl for the rules page. It then parses the same JSON into RedPacketItems: page 1
 * replaces dataList and later pages append to it. The pull mode follows isfinal, and a response
 * without a list steps the page back.
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.quanoria.max99.http.api.NewsApi;
import com.quanoria.max99.ui.model.MainInfo;
import com.quanoria.max99.ui.model.RedPacketItem;

import org.json.JSONException;
import org.json.JSONObject;

class RedpacketListHandler extends Handler {
	final MyRedpacketListActivity activity;
	RedpacketListHandler(MyRedpacketListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.listView.onRefreshComplete();
			boolean loaded = false;
			if (msg.obj != null) {
				try {
					JSONObject jsonObject = new JSONObject((String) msg.obj);
					JSONObject jsonRes = jsonObject.getJSONObject("res");
					// This is parsed in its own try, so a missing url is only logged and the list
					// below is still read.
					activity.redpacketUrl = jsonRes.getString("redpacketUrl");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				MainInfo mainInfo = NewsApi.getInfo(activity.activity, (String) msg.obj, RedPacketItem.class);
				if (mainInfo != null) {
					// An isfinal of "0" enables pulling from both ends; any other value allows
					// pulling from the start only.
					if (mainInfo.getIsfinal().equals("0")) {
						activity.listView.setMode(Mode.BOTH);
					} else {
						activity.listView.setMode(Mode.PULL_FROM_START);
					}
					if (mainInfo.getMlist() != null) {
						loaded = true;
						if (activity.page == 1) {
							activity.dataList = mainInfo.getMlist();
						} else {
							activity.dataList.addAll(mainInfo.getMlist());
						}
					}
				}
			}
			// A pull-up that brought no list steps back so the same page is requested again.
			if (!loaded && activity.page > 1)
				activity.page--;
			// The list is redrawn on every message 1, including failed or empty responses.
			activity.adapter.notifyDataSetChanged();
			break;

		default:
			break;
		}
	}

}
