/*
 * Turns AnchorRequests replies into play-screen state. what 1 reads the current status, refreshes
 * the online icon and, when the status is "0", offers a go-online dialog. what 2 and what 3 set
 * the status to "1" or "0" only when getMsg accepts the reply. what 4 parses the order JSON into
 * orderId and buyerUid, which PlayOrderClickListener later reads.
 */
package com.quanoria.max99.ui.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.quanoria.max99.R;
import com.quanoria.max99.http.api.AnchorRequests;
import com.quanoria.max99.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 玩
 */
class PlayHandler extends Handler {
	/**
	 * Tracks the anchor's online state ("0" offline, "1" online) and order status from replies to
	 * AnchorRequests calls.
	 */
	final PlayFragment playFragment;

	PlayHandler(PlayFragment playFragment) {
		this.playFragment = playFragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			playFragment.onlineStatus = AnchorRequests.getRes(playFragment.getActivity(), msg);
			playFragment.updateOnlineIcon();
			if ("0".equals(playFragment.onlineStatus)) {
				CommonUtils.createDoubleButtonDialog(playFragment.getActivity(), "提示", "是否上线接单", "是", "否",
						new PlayAnchorLoginCallback(this), new PlayCancelCallback(this));
			}
			break;
		case 2:
			if (AnchorRequests.getMsg(playFragment.getActivity(), msg)) {
				Toast.makeText(playFragment.getActivity(), "上线成功", Toast.LENGTH_LONG).show();
				playFragment.onlineStatus = "1";
				playFragment.updateOnlineIcon();
			}
			break;
		case 3:
			if (AnchorRequests.getMsg(playFragment.getActivity(), msg)) {
				Toast.makeText(playFragment.getActivity(), "下线成功", Toast.LENGTH_LONG).show();
				playFragment.onlineStatus = "0";
				playFragment.updateOnlineIcon();
			}
			break;
		case 4:
			if (msg.obj != null) {

				try {
					JSONObject json = new JSONObject((String) msg.obj);

					// A status of 0 or less leaves the order fields and the rl row as they were. A
					// missing key throws JSONException, which is only printed.
					if (json.getInt("status") > 0) {
						JSONObject json2 = json.getJSONObject("res");
						// When isplay is absent or JSON null, neither branch runs, so the rl row
						// keeps its previous visibility and any earlier orderId stays set.
						if (json2.isNull("isplay")) {
							// 主播暂时没有被接单

						} else {
							if (json2.getString("isplay").equals("1")) {
								// 有
								playFragment.orderId = json2.getString("orderId");
								playFragment.buyerUid = json2.getString("buyuid");
								playFragment.rootView.findViewById(R.id.rl).setVisibility(View.VISIBLE);

							} else {
								// 暂时没有被接单
								playFragment.rootView.findViewById(R.id.rl).setVisibility(View.GONE);

							}

						}

					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			break;

		default:
			break;
		}
	}
};
