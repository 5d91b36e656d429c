/*
 * Merges list replies into the fragment's items. what 0 just ends the pull-to-refresh. what 1 also
 * parses the string reply into PlayItem rows, replaces items on page 1 or appends on later pages,
 * then passes items to the adapter and redraws.
 */
package com.quanoria.max99.ui.fragment;

import android.os.Handler;
import android.os.Message;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.quanoria.max99.http.api.NewsApi;
import com.quanoria.max99.ui.model.MainInfo;
import com.quanoria.max99.ui.model.PlayItem;

class PlayWithPowerfulPeopleHandler extends Handler {
	final PlayWithPowerfulPeopleFragment playWithPowerfulPeopleFragment;

	PlayWithPowerfulPeopleHandler(PlayWithPowerfulPeopleFragment playWithPowerfulPeopleFragment) {
		this.playWithPowerfulPeopleFragment = playWithPowerfulPeopleFragment;
	}

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {

		case 0:
			playWithPowerfulPeopleFragment.listView.onRefreshComplete();
			break;
		case 1:
			playWithPowerfulPeopleFragment.listView.onRefreshComplete();
			if (msg.obj != null) {
				MainInfo info = NewsApi.getInfo(playWithPowerfulPeopleFragment.getActivity(), (String) msg.obj, PlayItem.class);
				if (info != null) {
					// Only "0" keeps pull-up enabled for loading more. On any other value, pull-up
					// is turned off.
					if (info.getIsfinal().equals("0")) {
						playWithPowerfulPeopleFragment.listView.setMode(PullToRefreshBase.Mode.BOTH);

					} else {
						playWithPowerfulPeopleFragment.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

					}

					if (info.getMlist() != null) {
						if (playWithPowerfulPeopleFragment.page == 1) {
							playWithPowerfulPeopleFragment.items = info.getMlist();
						} else {
							playWithPowerfulPeopleFragment.items.addAll(info.getMlist());
						}
					}

				}
			}

			// Hands the current items reference to the adapter. This matters after page 1 has
			// replaced items with a new list object.
			playWithPowerfulPeopleFragment.adapter.setlist(playWithPowerfulPeopleFragment.items);
			playWithPowerfulPeopleFragment.adapter.notifyDataSetChanged();
			break;

		default:
			break;
		}
		super.handleMessage(msg);
	}
};
