/*
 * Dispatches MatchDetailActivity's server replies by message.what. Code 1 loads the detail item, 9
 * applies a state change with an apply URL, 6 toggles the collect state and 8 toggles the like
 * state and count. Codes other than 1 read and change activity.item without a null check, so item
 * must already be set when they arrive. Other codes are ignored.
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.quanoria.max99.R;
import com.quanoria.max99.http.api.FilterApi;
import com.quanoria.max99.http.api.NewsApi;
import com.quanoria.max99.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

class MatchDetailMessageHandler extends Handler {
	final MatchDetailActivity activity;

	MatchDetailMessageHandler(MatchDetailActivity matchdetailactivity) {
		activity = matchdetailactivity;
	}

	public void handleMessage(Message message) {
		switch (message.what) {
		default:
			break;

		// A null obj is ignored here, so item keeps its earlier value and handleBackPress is not
		// called.
		case 1: // '\001'
			if (message.obj != null) {
				activity.item = FilterApi.GetDetailInfo(
						activity.activity, message);
				activity.handleBackPress();
			}
			break;

		case 9: // '\t'
			if (message.obj == null) {
				LogUtil.warn("MatchDetailActivity", "取消赛事失败...");
				return;
			}
			try {
				JSONObject json = new JSONObject((String) message.obj);
				if (json != null) {
					// The reply is used only when status is exactly 1 and apply_url is non-empty.
					// A missing status or apply_url makes getInt or getString throw, which the
					// catch below logs as the same failure.
					int status = json.getInt("status");
					String applyUrl = json.getString("apply_url");
					if (status == 1 && !TextUtils.isEmpty(applyUrl)) {
						activity.item.setState("1");
						activity.item.setApply_url(applyUrl);
						activity.handleBackPress();
					} else {
						LogUtil.warn("MatchDetailActivity", "取消赛事失败...");
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				LogUtil.warn("MatchDetailActivity", "取消赛事失败...");
			}
			break;

		case 6: // '\006'
			// Toggles from the current isColl value. Only "0" counts as not collected and switches
			// to "1"; any other value takes the else branch and becomes "0".
			if (NewsApi.getMsg(activity.activity, message)) {
				if (activity.item.getIsColl().equals("0")) {
					activity.showToast("收藏成功~");
					activity.collButton
							.setImageResource(R.drawable.ic_dt_colled);
					activity.collButton
							.setBackgroundResource(R.drawable.bg_dtdetail_img);
					activity.item.setIsColl("1");
				} else {
					activity.showToast("取消收藏成功~");
					activity.collButton
							.setImageResource(R.drawable.ic_dt_coll);
					activity.collButton
							.setBackgroundResource(R.drawable.bg_yuan_red);
					activity.item.setIsColl("0");
				}
			}
			break;

		case 8: // '\b'
			if (NewsApi.getMsg(activity.activity, message)) {
				// A like reply adds 1 and an unlike reply subtracts 1, e.g. like_count "5" with
				// isLike "0" shows 6 and stores "6". like_count must be a decimal integer string,
				// or Integer.valueOf throws.
				if (activity.item.getIsLike().equals("0")) {
					activity.showToast("点赞成功~");
					activity.zanCountText
							.setText((new StringBuilder())
									.append((1 + Integer
											.valueOf(activity.item.getLike_count())
											.intValue())).toString());
					// The text above and this store both read the old count, so the text must be
					// set first. Storing first would show the count moved by two.
					activity.item.setLike_count((new StringBuilder())
							.append((1 + Integer.valueOf(
									activity.item.getLike_count()).intValue()))
							.toString());
					activity.zanButton
							.setImageResource(R.drawable.ic_dt_zaned);
					activity.zanButton
							.setBackgroundResource(R.drawable.bg_dtdetail_img);
					activity.item.setIsLike("1");
				} else {
					activity.showToast("取消点赞成功~");
					activity.zanCountText
							.setText((new StringBuilder())
									.append((-1 + Integer
											.valueOf(activity.item.getLike_count())
											.intValue())).toString());
					activity.item.setLike_count((new StringBuilder())
							.append((-1 + Integer.valueOf(
									activity.item.getLike_count()).intValue()))
							.toString());
					activity.zanButton.setImageResource(R.drawable.ic_dt_zan);
					activity.zanButton
							.setBackgroundResource(R.drawable.bg_yuan_red);
					activity.item.setIsLike("0");
				}
			}
			break;
		}
	}
}
