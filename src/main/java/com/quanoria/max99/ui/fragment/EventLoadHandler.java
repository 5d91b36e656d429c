/*
 * Handles event list load results. For what 2, it ends the pull-to-refresh, parses the response
 * string into a MainInfo of EventItem, sets the pull mode, and replaces or appends items, then
 * redraws the list. Any other code only reaches super.
 */
package com.quanoria.max99.ui.fragment;

import android.os.Handler;
import android.os.Message;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.quanoria.max99.http.api.DetailApi;
import com.quanoria.max99.ui.model.EventItem;
import com.quanoria.max99.ui.model.MainInfo;

/**
 * 活动Handler
 */
class EventLoadHandler extends Handler {
	final EventFragment fragment;
	
	EventLoadHandler(EventFragment eventFragment) {
		fragment = eventFragment;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 2:
			fragment.listView.onRefreshComplete();
			if (msg.obj != null) {
				MainInfo mainInfo = DetailApi.getInfo(fragment.getActivity(), (String) msg.obj, EventItem.class);
				if (mainInfo != null) {
					// Isfinal "0" also allows pulling from the end for another page; any other
					// value allows only a refresh from the start.
					if (mainInfo.getIsfinal().equals("0")) {
						fragment.listView.setMode(Mode.BOTH);
					} else {
						fragment.listView.setMode(Mode.PULL_FROM_START);
					}
					
					if (mainInfo.getMlist() != null) {
						// Page 1 replaces the list, dropping earlier pages; later pages append to
						// it.
						if (fragment.page == 1) {
							fragment.items = mainInfo.getMlist();
						} else {
							fragment.items.addAll(mainInfo.getMlist());
						}
					}
				}
			}
			// Runs even when the response is null or fails to parse, so the list redraws after
			// every load.
			fragment.adapter.notifyDataSetChanged();	
			break;
		}	
		super.handleMessage(msg);
	}
}
