/*
 * Merges list replies into the fragment's dataList. what 0 just ends the pull-to-refresh. what 1
 * also parses the string reply into PlayItem rows, then hands dataList to the adapter and redraws.
 */
package com.quanoria.max99.ui.fragment;

import android.os.Handler;
import android.os.Message;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.quanoria.max99.http.api.NewsApi;
import com.quanoria.max99.ui.model.MainInfo;
import com.quanoria.max99.ui.model.PlayItem;

class PlayWithBeautyHandler extends Handler
{
	final PlayWithBeautyFragment playWithBeautyFragment;

	PlayWithBeautyHandler(PlayWithBeautyFragment playWithBeautyFragment) {
		this.playWithBeautyFragment = playWithBeautyFragment;
	}

	@Override
	public void handleMessage(Message msg)
	{

		switch (msg.what)
		{

		case 0:
			playWithBeautyFragment.listView.onRefreshComplete();
			break;
		case 1:
			playWithBeautyFragment.listView.onRefreshComplete();
			if (msg.obj != null)
			{
				MainInfo info = NewsApi.getInfo(playWithBeautyFragment.getActivity(), (String) msg.obj, PlayItem.class);
				if (info != null)
				{
					// "0" enables pull-up for the next page. Any other value allows only
					// pull-down.
					if (info.getIsfinal().equals("0"))
					{
						playWithBeautyFragment.listView.setMode(PullToRefreshBase.Mode.BOTH);

					} else
					{
						playWithBeautyFragment.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

					}

					if (info.getMlist() != null)
					{
						// Page 1 replaces the reference, so a 20-row page becomes the whole list.
						// A page 2 with 20 more rows appends, giving 40. A null mlist leaves
						// dataList unchanged.
						if (playWithBeautyFragment.page == 1)
						{
							playWithBeautyFragment.dataList = info.getMlist();
						} else
						{
							playWithBeautyFragment.dataList.addAll(info.getMlist());
						}
					}

				}
			}

			playWithBeautyFragment.adapter.setlist(playWithBeautyFragment.dataList);
			playWithBeautyFragment.adapter.notifyDataSetChanged();
			break;

		default:
			break;
		}
		super.handleMessage(msg);
	}
};
