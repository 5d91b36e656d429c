/*
 * Handles results for MyCollActivity's saved-items list. Message 1 carries one page of JSON: it
 * ends the pull-to-refresh, sets the pull mode and either replaces items (page 1) or appends to
 * them. Message 6 is a delete result: on success it leaves edit mode, clears the selections and
 * refreshes from page 1.
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.quanoria.max99.http.api.NewsApi;
import com.quanoria.max99.ui.model.CollItem;
import com.quanoria.max99.ui.model.MainInfo;

class MyCollHandler extends Handler {

	final MyCollActivity activity;
	MyCollHandler(MyCollActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.listView.onRefreshComplete();
			if (msg.obj != null) {
				MainInfo mainInfo = NewsApi.getInfo(activity.activity, (String) msg.obj, CollItem.class);
				if (mainInfo != null) {
					// An isfinal of "0" enables pulling from both ends; any other value allows
					// pulling from the start only.
					if (mainInfo.getIsfinal().equals("0")) {
						activity.listView.setMode(Mode.BOTH);
					} else {
						activity.listView.setMode(Mode.PULL_FROM_START);
					}
					if (mainInfo.getMlist() != null) {
						if (activity.page == 1) {
							activity.items = mainInfo.getMlist();
						} else {
							activity.items.addAll(mainInfo.getMlist());
						}
					}
				}
			}
			// The list is redrawn even when msg.obj or the parsed info is null, so the refresh
			// indicator and the rows stay in step.
			activity.adapter.notifyDataSetChanged();
			break;
		case 6:
			if (NewsApi.getMsg(activity.activity, msg)) {
				activity.showToast("删除成功~");
				activity.editMode = 0;
				activity.editButton.setText("编辑");
				activity.bottomLayout.setVisibility(View.GONE);
				activity.selectedIds.clear();
				// The page is set to 1 before setRefreshing, so that when the reload result
				// arrives as message 1 it replaces items instead of appending.
				activity.page = 1;
				activity.listView.setRefreshing();
			}
			break;
		default:
			break;
		}
	}

}
