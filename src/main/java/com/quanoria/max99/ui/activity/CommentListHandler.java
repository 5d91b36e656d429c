/*
 * Handles the comment-page reply (message what 1) for CommentListNewActivity. It stops the
 * pull-to-refresh indicator and parses the JSON string in msg.obj. On page 1 it rebuilds the list,
 * starting with the hot comments. It then appends the page's regular comments, turns load-more on
 * or off, toggles the empty view, and always refreshes the adapter.
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.quanoria.max99.http.api.JsonMapper;
import com.quanoria.max99.http.api.NewsApi;
import com.quanoria.max99.ui.model.DtPlItem;
import com.quanoria.max99.ui.model.MainInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CommentListHandler extends Handler {

	final CommentListNewActivity activity;

	CommentListHandler(CommentListNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.listView.onRefreshComplete();
			if (msg.obj != null) {
				MainInfo mainInfo = NewsApi.getInfo(activity.activity, (String) msg.obj, DtPlItem.class);
				// Page 1 replaces the list; later pages only append to it.
				if (activity.pageIndex == 1) {
					activity.comments.clear();
					if (msg.obj != null) {
						JSONObject jsonObject;
						try {
							jsonObject = new JSONObject((String) msg.obj);
							int status = jsonObject.getInt("status");
							JSONObject jsonObject2 = jsonObject.getJSONObject("res");
							// Hot items are added only when status is positive and res has a
							// hotlist; the last of them gets beuid "-1".
							if (status > 0 && !jsonObject2.isNull("hotlist")) {
								JSONArray array = jsonObject2.getJSONArray("hotlist");
								for (int i = 0; i < array.length(); i++) {
									activity.comments.add((DtPlItem) JsonMapper.Reflect(array.getJSONObject(i), DtPlItem.class));
								}

								if (activity.comments.size() > 0) {
									((DtPlItem) activity.comments.get(activity.comments.size() - 1)).setBeuid("-1");
								}

							}
						} catch (JSONException e) {
							// A malformed reply is only logged, and any hot items parsed before
							// the error stay in the list.
							e.printStackTrace();
						}

					}
				}

				if (mainInfo != null) {
					// An isfinal of "0" allows pulling from both ends to load another page; any
					// other value allows only a refresh from the top.
					if (mainInfo.getIsfinal().equals("0")) {
						activity.listView.setMode(PullToRefreshBase.Mode.BOTH);
					} else {
						activity.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
					}

					if (mainInfo.getMlist() != null) {
						activity.comments.addAll(mainInfo.getMlist());
						// The empty view changes only when the page carries an mlist.
						if (activity.comments.size() == 0) {
							activity.emptyView.setVisibility(View.VISIBLE);
						} else {
							activity.emptyView.setVisibility(View.GONE);
						}
					}
				}
			}
			activity.adapter.notifyDataSetChanged();
			break;
		}
	}
}
