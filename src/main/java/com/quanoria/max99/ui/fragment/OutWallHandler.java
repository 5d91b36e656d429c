/*
 * Applies load replies to the fragment's pull-to-refresh list. what 0 just ends the refresh. what
 * 1 also parses the string reply into DtItem rows, replaces dataList on page 1 or appends on later
 * pages, then hands dataList to the adapter and redraws.
 */
package com.quanoria.max99.ui.fragment;

import android.os.Handler;
import android.os.Message;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.quanoria.max99.http.api.NewsApi;
import com.quanoria.max99.ui.model.DtItem;
import com.quanoria.max99.ui.model.MainInfo;

/**
 * 外墙
 */
class OutWallHandler extends Handler
{
	final OutWallFragment outWallFragment;

	OutWallHandler(OutWallFragment outWallFragment) {
		this.outWallFragment = outWallFragment;
	}

	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{

		case 0:
			outWallFragment.listView.onRefreshComplete();
			break;
		case 1:
			outWallFragment.listView.onRefreshComplete();
			// A detached fragment has no activity, so parsing is skipped and the adapter gets the
			// unchanged list.
			if (msg.obj != null && outWallFragment.getActivity() != null)
			{
				MainInfo info = NewsApi.getInfo(outWallFragment.getActivity(), (String) msg.obj, DtItem.class);
				if (info != null)
				{
					// "0" enables both pull directions, so pull-up can fetch the next page. Any
					// other value leaves only pull-down.
					if (info.getIsfinal().equals("0"))
					{
						outWallFragment.listView.setMode(PullToRefreshBase.Mode.BOTH);

					} else
					{
						outWallFragment.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

					}

					if (info.getMlist() != null)
					{
						if (outWallFragment.page == 1)
						{
							outWallFragment.dataList = info.getMlist();
						} else
						{
							outWallFragment.dataList.addAll(info.getMlist());
						}
					}

				}

				// An empty first page of category 3 hands over to InitGz. This check also runs
				// when the reply parsed to null, and then it tests the existing list.
				if (outWallFragment.page == 1 && outWallFragment.category == 3 && outWallFragment.dataList.size() == 0)
				{
					outWallFragment.InitGz();
				}
			}

			outWallFragment.adapter.setmlist(outWallFragment.dataList);
			outWallFragment.adapter.notifyDataSetChanged();
			break;

		default:
			break;
		}
		super.handleMessage(msg);
	}
};
