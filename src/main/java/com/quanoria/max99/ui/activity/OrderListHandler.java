/*
 * Applies order-list page replies to OrderListActivity. It stops the pull-to-refresh spinner, sets
 * whether pull-up loading is allowed, replaces or appends orders, and redraws the adapter.
 */
package com.quanoria.max99.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.quanoria.max99.http.api.NewsApi;
import com.quanoria.max99.ui.model.MainInfo;
import com.quanoria.max99.ui.model.OrderItem;

class OrderListHandler extends Handler {
	final OrderListActivity activity;
	
	OrderListHandler(OrderListActivity activity){
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// Called before any check, so the spinner stops even when the reply is null or fails
			// to parse.
			activity.listView.onRefreshComplete();
			if (msg.obj != null) {
				MainInfo mainInfo = NewsApi.getInfo(activity.activity,
						(String) msg.obj, OrderItem.class);
				if (mainInfo != null) {
					// Pulling up to load more is only possible while more pages remain
					if (mainInfo.getIsfinal().equals("0")) {
						activity.listView.setMode(Mode.BOTH);
					} else {
						activity.listView.setMode(Mode.PULL_FROM_START);
					}
					if (mainInfo.getMlist() != null) {
						// Page 1 replaces the list. Later pages append, so page 2's orders follow
						// page 1's.
						if (activity.page == 1) {
							activity.orders = mainInfo.getMlist();
						} else {
							activity.orders.addAll(mainInfo.getMlist());
						}
					}
				}
			}
			// Runs in every outcome of case 1, including an empty or failed reply.
			activity.adapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}
}
