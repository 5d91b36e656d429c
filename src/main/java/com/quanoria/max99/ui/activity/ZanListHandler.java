/*
 * Handles list replies for DtZanListActivity. A what of 0 only ends the refresh, and 2 parses a
 * page of UserItem entries and updates the list; every code then passes to super.handleMessage.
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.quanoria.max99.http.api.NewsApi;
import com.quanoria.max99.ui.model.MainInfo;
import com.quanoria.max99.ui.model.UserItem;

 class ZanListHandler extends Handler {
	 final DtZanListActivity activity;
	 ZanListHandler(DtZanListActivity activity) {
			this.activity = activity;
		}
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				activity.listView.onRefreshComplete();
				break;
			case 2:
				activity.listView.onRefreshComplete();
				if (msg.obj!=null) {
					MainInfo info = NewsApi.getInfo(activity.activity, (String) msg.obj, UserItem.class);
					if (info!=null) {
						// Isfinal "0" allows pulling up for more; any other value allows only a
						// refresh from the start.
						if (info.getIsfinal().equals("0")) {
							activity.listView.setMode(Mode.BOTH);
						}else {
							activity.listView.setMode(Mode.PULL_FROM_START);
						}
						if (info.getMlist()!=null) {
							// Page 1 replaces items and later pages append. setlist and
							// notifyDataSetChanged run even when nothing was parsed.
							if (activity.page == 1) {
								activity.items = info.getMlist();
							}else {
								activity.items.addAll(info.getMlist());
							}
						}
					}
				}
				activity.adapter.setlist(activity.items);
				activity.adapter.notifyDataSetChanged();
				break;
				
			}
			super.handleMessage(msg);
		}
	}
