/*
 * Handles the live list response, message 2. It ends the pull-to-refresh, parses the JSON into
 * MainInfo, sets the pull mode from its isfinal flag, and then either replaces or appends
 * activity.items depending on the page.
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.quanoria.max99.http.api.NewsApi;
import com.quanoria.max99.ui.model.LiveItem;
import com.quanoria.max99.ui.model.MainInfo;

class LiveGridHandler extends Handler {

	final LiveGridActivity activity;

	LiveGridHandler(LiveGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(android.os.Message msg) {
		switch (msg.what) {
			case 2:
				// Runs before parsing so the refresh indicator stops even when the response is
				// null or yields no info.
				activity.gridView.onRefreshComplete();
				if (msg.obj != null) {
					MainInfo info = NewsApi.getInfo(activity.activity,
							(String) msg.obj, LiveItem.class);
					if (info != null) {
						// An isfinal of "0" allows pulling from both ends. Any other value allows
						// only pulling from the start.
						if (info.getIsfinal().equals("0")) {
							activity.gridView.setMode(Mode.BOTH);
						}else {
							activity.gridView.setMode(Mode.PULL_FROM_START);
						}
						if (info.getMlist() != null) {

							// Page 1 replaces the list and drops old rows. Later pages append, so
							// page 2's rows follow page 1's.
							if (activity.page == 1) {
								activity.items = info.getMlist();
							} else {
								activity.items.addAll(info.getMlist());
							}
						}
					}
				}
				// Notifies even when nothing was parsed, so the grid always reflects the current
				// items.
				activity.adapter.notifyDataSetChanged();
				break;
		}

		super.handleMessage(msg);
	}
}
