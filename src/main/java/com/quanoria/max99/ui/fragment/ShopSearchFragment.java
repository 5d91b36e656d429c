/*
 * Runs a keyword search over shop items and pages through the results. newInstance stores the
 * keyword in the arguments bundle, so it survives recreation. onCreateView wires the list to
 * ShopSearchAdapter and ShopSearchItemClickListener, then calls setRefreshing, which starts the
 * first onRefresh without a pull. Each onRefresh sends one request for the keyword and the current
 * page. The reply goes to ShopSearchHandler, which holds this fragment.
 */
package com.quanoria.max99.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoria.max99.R;
import com.quanoria.max99.http.api.SearchRequest;
import com.quanoria.max99.ui.model.ShopItem;

import java.util.ArrayList;
import java.util.List;

// 精品搜索
/**
 * The shop results of a search: pull down reloads page 1, pull up the next page; a tap opens the
 * item's url.
 */
public class ShopSearchFragment extends Fragment implements PullToRefreshBase.OnRefreshListener<ListView> {
	String keyword = "";
	PullToRefreshListView listView;
	ShopSearchAdapter adapter;
	List<ShopItem> items = new ArrayList<ShopItem>();
	/**
	 * The last page requested; it starts at 1 and is reset to 1 by every pull from the start.
	 */
	int page = 1;
	ShopSearchHandler handler = new ShopSearchHandler(this);

	public static ShopSearchFragment newInstance(String keyword) {
		ShopSearchFragment fragment = new ShopSearchFragment();
		fragment.keyword = keyword;
		Bundle args = new Bundle();
		args.putString("keyword", keyword);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (getArguments() != null) {
			// Reading the bundle restores the keyword after the system recreates the fragment
			// through its empty constructor, when the field is back at its default; the current
			// field value serves only when the key is missing.
			keyword = getArguments().getString("keyword", keyword);
		}
		View view = inflater.inflate(R.layout.fragment_search_list_lol, container, false);
		listView = (PullToRefreshListView) view.findViewById(R.id.listview);
		adapter = new ShopSearchAdapter(this, getActivity());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ShopSearchItemClickListener(this));
		listView.setOnRefreshListener(this);
		listView.setRefreshing();
		return view;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// For example, after pages 1 and 2 have loaded, a pull from the end asks for page 3, and a
		// later pull from the top asks for page 1 again. The counter changes before the request is
		// sent, whatever the reply turns out to be.
		page = refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START ? 1 : page + 1;
		SearchRequest.GetInfo3(getActivity(), keyword, page, false, handler);
	}
}
