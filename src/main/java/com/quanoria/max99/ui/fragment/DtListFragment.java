/*
 * Shows a paged pull-to-refresh list of DtItem entries for one source, picked from type and
 * userId: type "-1", a non-empty tag type, another user's id, or the default getMyDynamic list
 * when both are empty. onCreateView restores these from the arguments and builds the list. Its
 * first setRefreshing leads through onRefresh to getInfo. Replies return on handler, which sets
 * the pull mode, puts the count in the title and replaces or extends items.
 */
package com.quanoria.max99.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoria.max99.R;
import com.quanoria.max99.http.api.DynamicApi;
import com.quanoria.max99.http.api.NewsRequests;
import com.quanoria.max99.ui.adapter.DynamicAdapter;
import com.quanoria.max99.ui.model.DtItem;
import com.quanoria.max99.ui.model.MainInfo;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class DtListFragment extends Fragment implements
		PullToRefreshBase.OnRefreshListener<ListView> {

	DynamicAdapter adapter;
	PullToRefreshListView listView;
	UserInfo userInfo;
	Context context;
	List<Object> items = new ArrayList<Object>();
	private View rootView;
	TextView titleView;
	int page = 1;
	String type = "";
	String title = "";
	String userId="";

	public DtListFragment() {
	}

	/**
	 * The values also go into the argument bundle, so onCreateView can read them back when the
	 * system recreates the fragment through the empty constructor.
	 */
	public DtListFragment(String type, String title,String userId) {
		this.type = type;
		this.title = title;
		this.userId = userId;
		Bundle args = new Bundle();
		args.putString("type", type);
		args.putString("title", title);
		args.putString("userId", userId);
		setArguments(args);
	}

	public static DtListFragment newInstance(String type, String title,String userId) {
		return new DtListFragment(type, title,userId);
	}

	/**
	 * What 0 only ends the spinner; what 1 carries the reply as a JSON string.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {

			switch (msg.what) {
			case 0:
				listView.onRefreshComplete();
				break;
			case 1:
				listView.onRefreshComplete();
				if (msg.obj != null) {
					MainInfo info = NewsRequests.getInfo(getActivity(),
							(String) msg.obj, DtItem.class);
					// Pulling is reset to top-only first, so a reply that fails to parse leaves no
					// load from the end enabled.
					listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
					if (info != null) {
						// A non-empty count is appended to the title: title "Tags" with count "12"
						// shows "Tags(12)".
						if (!CommonUtils.StrIsNull(info.getCount()))
							titleView.setText(title + "(" + info.getCount()
									+ ")");
						if (info.getIsfinal().equals("0")) {
							listView.setMode(PullToRefreshBase.Mode.BOTH);
						} else {
							listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
						}
						if (info.getMlist() != null) {
							// Page 1 replaces the list and later pages append to it.
							if (page == 1) {
								items = info.getMlist();
							} else {
								items.addAll(info.getMlist());
							}
						}
						adapter.setmlist(items);
						adapter.notifyDataSetChanged();
					}
				}
				break;

			default:
				break;
			}

			super.handleMessage(msg);
		}
	};

	/**
	 * Branches are checked in order, and the first match wins, so a non-empty type overrides
	 * userId. Later pages use the last item's id as the cursor, so items must be non-empty when
	 * page is above 1.
	 */
	public void getInfo() {
		if (type.equals("-1")) {
			// @我的
			if (page == 1) {
				DynamicApi.getATWo(getActivity(), "0", false, handler);
			} else {
				DynamicApi.getATWo(getActivity(), ((DtItem) items.get(items
						.size() - 1)).getId(), false, handler);
			}
		} else if (!type.equals("")) {
			// 标签
			if (page == 1) {
				DynamicApi.getTagDynamic(getActivity(), type, "0", false,
						handler);
			} else {
				DynamicApi.getTagDynamic(getActivity(), type, ((DtItem) items
						.get(items.size() - 1)).getId(), false, handler);
			}
		} else if (!userId.equals("")) {
			// 他人的动态
			if (page == 1) {
				DynamicApi.getOtherDynamic(getActivity(), userId,"0", false,
						handler);
			} else {
				DynamicApi.getOtherDynamic(getActivity(), userId,
						((DtItem) items.get(items.size() - 1)).getId(), false,
						handler);
			}
		}
		else {
			if (!type.equals("")) {
				if (page == 1) {
					DynamicApi.getTagDynamic(getActivity(), type, "0", false,
							handler);
				} else {
					DynamicApi.getTagDynamic(getActivity(), type, ((DtItem) items
							.get(items.size() - 1)).getId(), false, handler);
				}
			}
			else {
				//我的动态
				if (page == 1) {
					DynamicApi.getMyDynamic(getActivity(), "0", false,
							handler);
				} else {
					DynamicApi.getMyDynamic(getActivity(), ((DtItem) items
							.get(items.size() - 1)).getId(), false, handler);
				}
			}
		}
	}

	public void initTopView() {
		titleView = (TextView) rootView.findViewById(R.id.tv_title);
		// An empty title falls back to the fixed default label.
		if (TextUtils.isEmpty(title)) {
			titleView.setText("我的动态");
		} else {
			titleView.setText(title);
		}

		// A new adapter is built on each call around the current items list, and setRefreshing
		// starts a page-1 load.
		listView = (PullToRefreshListView) rootView.findViewById(R.id.listview);
		listView.setOnRefreshListener(this);
		adapter = new DynamicAdapter(getActivity(), items);
		listView.setAdapter(adapter);
		listView.setRefreshing();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The bundle wins over the fields, and each field's current value is the fallback when a
		// key is absent.
		if (getArguments() != null) {
			type = getArguments().getString("type", type);
			title = getArguments().getString("title", title);
			userId = getArguments().getString("userId", userId);
		}
		// A fresh view is inflated on every call, so each view recreation reloads the list from
		// page 1.
		rootView = inflater.inflate(R.layout.activity_list, null);
		context = getActivity();
		userInfo = new UserInfo(context);
		initTopView();
		return rootView;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		String label = DateUtils.formatDateTime(getActivity(),
				System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);

		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

		// PULL_FROM_START restarts at page 1; a pull from the end, possible only in BOTH mode,
		// loads the next page.
		if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
			page = 1;
		} else
			page++;
		getInfo();
	}

}
