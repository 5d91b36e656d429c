/*
 * Merges search replies into the fragment's items. what 0 only ends the pull-to-refresh. what 2
 * also parses ShopItem rows, replaces items on page 1 or appends on later pages, then redraws. Any
 * other what falls to default and is ignored.
 */
package com.quanoria.max99.ui.fragment;

import android.os.Handler;
import android.os.Message;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.quanoria.max99.http.api.NewsApi;
import com.quanoria.max99.ui.model.MainInfo;
import com.quanoria.max99.ui.model.ShopItem;

import java.util.List;

// 精品搜索
class ShopSearchHandler extends Handler {
	final ShopSearchFragment shopSearchFragment;

	ShopSearchHandler(ShopSearchFragment shopSearchFragment) {
		this.shopSearchFragment = shopSearchFragment;
	}

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {

		case 0:
			shopSearchFragment.listView.onRefreshComplete();
			break;
		case 2:
			shopSearchFragment.listView.onRefreshComplete();
			if (msg.obj != null) {
				MainInfo info = NewsApi.getInfo(shopSearchFragment.getActivity(), (String) msg.obj, ShopItem.class);
				if (info != null) {
					// "0" keeps pull-up enabled for another page. Any other value leaves only
					// pull-down.
					if (info.getIsfinal().equals("0")) {
						shopSearchFragment.listView.setMode(PullToRefreshBase.Mode.BOTH);

					} else {
						shopSearchFragment.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

					}

					if (info.getMlist() != null) {
						if (shopSearchFragment.page == 1) {
							shopSearchFragment.items = (List) info.getMlist();
						} else {
							shopSearchFragment.items.addAll((List) info.getMlist());
						}
					}

				}
			}

			// No setlist call is needed, because the adapter reads shopSearchFragment.items on
			// every getCount and getView.
			shopSearchFragment.adapter.notifyDataSetChanged();
			break;

		default:
			break;
		}
		super.handleMessage(msg);
	}
};
