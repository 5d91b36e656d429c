/*
 * Shows a pull-to-refresh list of users fetched page by page with UserFansApi.getPayerList, using
 * the "id" extra. onRefresh picks the page: pulling from the top resets it to 1, and pulling from
 * the bottom moves to the next page. handler turns a what 2 reply into a MainInfo of UserItem
 * entries. The first page replaces items and later pages are appended, and the isfinal flag
 * switches pull-up loading on or off.
 */
package com.quanoria.max99.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoria.max99.R;
import com.quanoria.max99.http.api.NewsRequests;
import com.quanoria.max99.http.api.UserFansApi;
import com.quanoria.max99.ui.adapter.FriendAdapter;
import com.quanoria.max99.ui.model.MainInfo;
import com.quanoria.max99.ui.model.UserItem;

import java.util.ArrayList;
import java.util.List;

public class PlayerListActivity extends BaseActivity implements OnRefreshListener<ListView> {

	PlayerListActivity activity;
	PullToRefreshListView listView;
	FriendAdapter adapter;
	List<Object> items  = new ArrayList<Object>();
	/**
	 * One-based page number, shared between onRefresh and the handler's replace-or-append choice.
	 */
	int pageIndex = 1;
	public void inittop(){
		TextView titleTextView = (TextView)findViewById(R.id.tv_title);
		titleTextView.setText("报过名的小伙伴");
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mymsg);
		activity = this;
		inittop();
		listView = (PullToRefreshListView) findViewById(R.id.listview);
		listView.setMode(Mode.PULL_FROM_START);
		listView.setOnRefreshListener(this);
		adapter = new FriendAdapter(activity, items);
		listView.setAdapter(adapter);
		// Starts in the refreshing state, and the list's refresh listener, onRefresh, performs the
		// first load.
		listView.setRefreshing();
		listView.setOnItemClickListener(new  OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				
			}
		});
	}
	
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Stamps the pull header with the current date and time before each request.
		String label = DateUtils.formatDateTime(activity,System.currentTimeMillis(),DateUtils.FORMAT_SHOW_TIME| DateUtils.FORMAT_SHOW_DATE| DateUtils.FORMAT_ABBREV_ALL);
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		if (refreshView.getCurrentMode() == Mode.PULL_FROM_START) {
			pageIndex = 1;
		} else {
			// Only a pull from the end, which is possible only once Mode.BOTH is set, advances the
			// page.
			pageIndex = pageIndex + 1;
		}
		UserFansApi.getPayerList(activity, getIntent().getStringExtra("id"), pageIndex+"", false, handler);
	}

	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				listView.onRefreshComplete();
				break;
			case 2:
				listView.onRefreshComplete();
				if (msg.obj != null) {
					MainInfo mainInfo = NewsRequests.getInfo(activity, (String) msg.obj, UserItem.class);
					if (mainInfo != null) {
						// isfinal "0" means more pages can follow, so pull-up is enabled; any
						// other value allows only pull-down refresh.
						if(mainInfo.getIsfinal().equals("0")){
							listView.setMode(Mode.BOTH);
						}
						else
						{
							listView.setMode(Mode.PULL_FROM_START);
						}
						if(mainInfo.getMlist() != null){
							if (pageIndex == 1){
								// Page 1 replaces items with the returned list object, and later
								// pages append onto that same list.
								items = mainInfo.getMlist();
							}else{
								items.addAll(mainInfo.getMlist());
							}
						}
					}
				}
				// Runs even when parsing failed, so the adapter is handed the current list either
				// way.
				adapter.setlist(items);
				adapter.notifyDataSetChanged();
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		};
	};
}
