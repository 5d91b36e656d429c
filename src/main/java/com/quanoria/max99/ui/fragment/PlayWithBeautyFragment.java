/*
 * Shows a pull-to-refresh list of play entries fetched with AnchorRequests.GetList for the current
 * user's uid. Pulling from the start requests the first page with cursor "0", pulling from the end
 * sends the last loaded item's id. Replies reach handler, which parses them into MainInfo, enables
 * or disables loading more, and replaces or extends dataList before rebinding the adapter. The
 * root view is built once and reused across view recreations.
 */
package com.quanoria.max99.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoria.max99.R;
import com.quanoria.max99.http.api.NewsRequests;
import com.quanoria.max99.http.api.AnchorRequests;
import com.quanoria.max99.ui.adapter.PlayItemAdapter;
import com.quanoria.max99.ui.model.MainInfo;
import com.quanoria.max99.ui.model.PlayItem;
import com.quanoria.max99.ui.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class PlayWithBeautyFragment extends Fragment implements PullToRefreshBase.OnRefreshListener<ListView> {

	PullToRefreshListView listView;
	View rootView;
	PlayItemAdapter adapter;
	/**
	 * Replaced on a first-page reply, so the adapter is rebound with setlist after each reply.
	 */
	List<Object> dataList = new ArrayList<Object>();
	/**
	 * Only tells handler whether to replace or append; the server is paged by the last item's id,
	 * not by this number.
	 */
	int page = 1;

	/**
	 * what 1 carries the response string in obj; what 0 only ends the refresh indicator.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				listView.onRefreshComplete();
				if (msg.obj != null) {
					MainInfo info = (MainInfo) NewsRequests.getInfo(getActivity(), (String) msg.obj, PlayItem.class);
					if (info != null) {
						// isfinal "0" allows pulling from the end for more; otherwise only
						// pull-from-start remains.
						if (info.getIsfinal().equals("0"))
							listView.setMode(Mode.BOTH);
						else
							listView.setMode(Mode.PULL_FROM_START);

						if (info.getMlist() != null) {
							// Example: 10 items shown and a later page of 10 arrives, leaving 20;
							// a first-page reply discards the old 10.
							if (page == 1) {
								dataList = info.getMlist();
							} else {
								dataList.addAll(info.getMlist());
							}
						}
					}
				}
				// Runs even when obj is null, so the adapter always matches the current list.
				adapter.setlist(dataList);
				adapter.notifyDataSetChanged();

				break;
			case 0:
				listView.onRefreshComplete();
				break;

			default:
				break;
			}
			super.handleMessage(msg);
		};
	};

	public static PlayWithBeautyFragment newInstance() {
		PlayWithBeautyFragment f = new PlayWithBeautyFragment();
		return f;
	}

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (rootView == null) {
			// Setup and the first load run only on the first call.
			rootView = View.inflate(getActivity(), R.layout.fragment_list, null);
			listView = (PullToRefreshListView) rootView.findViewById(R.id.listview);
			// Starting in pull-from-start mode makes the initial setRefreshing below load page 1.
			listView.setMode(Mode.PULL_FROM_START);
			listView.setOnRefreshListener(this);
			adapter = new PlayItemAdapter(getActivity(), dataList);
			listView.setAdapter(adapter);
			listView.setRefreshing();

			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long pid) {

				};
			});
		}

		// 缓存的rootView需要判断是否已经被加过parent， 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}

		return rootView;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {

		// Stamps the current date and time as the last-update label on each refresh.
		String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		// Built on each refresh so the uid sent is the one saved at that moment.
		UserInfo info = new UserInfo(getActivity());
		if (refreshView.getCurrentMode() == Mode.PULL_FROM_START) {
			page = 1;
			AnchorRequests.GetList(getActivity(), "0", info.getUidd(), false, handler);
		} else {
			page++;
			// With no items loaded there is no cursor, so no request is sent.
			if (dataList != null && dataList.size() > 0) {
				AnchorRequests.GetList(getActivity(), ((PlayItem) dataList.get(dataList.size() - 1)).getId(), info.getUidd(), false, handler);
			}
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

	}

}
