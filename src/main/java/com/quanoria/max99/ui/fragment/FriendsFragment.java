/*
 * Fetches users page by page with FriendApi.GetInfoFriend and lists them in a pull-to-refresh list
 * view. The view is inflated in onCreateView and configured in onActivityCreated, which then
 * triggers a refresh. That refresh lands in onRefresh, which chooses the page number and passes
 * dataHandler, built with this fragment, to the request. dataList is given to UserListAdapter when
 * the adapter is created.
 */
package com.quanoria.max99.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoria.max99.R;
import com.quanoria.max99.http.api.FriendApi;
import com.quanoria.max99.ui.adapter.UserListAdapter;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class FriendsFragment extends Fragment implements
		PullToRefreshBase.OnRefreshListener<ListView> {

	List<Object> dataList = new ArrayList<Object>();
	UserListAdapter listAdapter;
	PullToRefreshListView refreshListView;
    Handler dataHandler = new FriendsDataHandler(this);
    /**
     * Next page to request; reset or advanced in onRefresh before every call.
     */
    int pageIndex = 1;
	public FriendsFragment() {
	}
	public static FriendsFragment newInstance() {
        FriendsFragment f = new FriendsFragment();
        return f;
    }
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// refreshListView is already set because onCreateView runs before this callback; only top
		// pulls are allowed.
		refreshListView.setMode(Mode.PULL_FROM_START);
		refreshListView.setOnRefreshListener(this);
		listAdapter = new UserListAdapter(getActivity(), dataList);
		refreshListView.setAdapter(listAdapter);
		// Puts the list into its refreshing state on open, so the first load starts without a
		// pull.
		refreshListView.setRefreshing();
		refreshListView.setOnItemClickListener(new FriendsItemClickListener(this));
	}
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.quanoria_listview, null);
		refreshListView = (PullToRefreshListView) view.findViewById(R.id.listview);
		return view;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		String label = DateUtils.formatDateTime(getActivity(),
				System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		// Pulling from the top restarts at page 1; other modes step forward once, e.g. 2 becomes
		// 3.
		if (refreshView.getCurrentMode() == Mode.PULL_FROM_START) {
			pageIndex = 1;
		} else {
			pageIndex++;
		}
		FriendApi.GetInfoFriend(getActivity(), pageIndex, false, dataHandler);

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}
}
