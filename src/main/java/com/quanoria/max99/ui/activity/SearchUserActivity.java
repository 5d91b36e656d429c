/*
 * Searches users by keyword and lists the results page by page in a pull-to-refresh list. A
 * keyboard search or a pull from the top resets page to 1, and a pull from the end increments it.
 * Both then call SearchRequest.searchUser with the current text and the shared handler. On code 2
 * the handler parses the reply into a MainInfo of UserItem, replaces or extends the list, and
 * allows pulling from the end only while isfinal is "0". Code 0 just ends the refresh animation.
 */
package com.quanoria.max99.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoria.max99.R;
import com.quanoria.max99.http.api.NewsRequests;
import com.quanoria.max99.http.api.SearchRequest;
import com.quanoria.max99.ui.adapter.FriendAdapter;
import com.quanoria.max99.ui.model.MainInfo;
import com.quanoria.max99.ui.model.UserItem;
import com.quanoria.max99.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchUserActivity extends BaseActivity implements OnRefreshListener<ListView>{

	SearchUserActivity activity;
	
	EditText searchEdit;
	PullToRefreshListView listView;
	FriendAdapter adapter;
	/**
	 * Backing list for the adapter. On page 1 the field is replaced by the parsed list, so after
	 * each reply it is handed to the adapter again through setlist.
	 */
	List<Object> items = new ArrayList<Object>();
	int page = 1;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_searchuser);
		activity = this;
		
		findViewById(R.id.img_back).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		
		searchEdit = (EditText) findViewById(R.id.et);
		searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener()
		{
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
			{
				boolean handled = false;
				// Accepts either the IME search action or a hardware Enter key. Returning false
				// for empty input leaves the event unhandled.
				if(actionId == EditorInfo.IME_ACTION_SEARCH || (event!=null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
				{
					if(CommonUtils.StrIsNull(searchEdit.getText().toString()))
						Toast.makeText(activity, "请输入搜索关键字~", Toast.LENGTH_LONG).show();
					else
					{
						page = 1;
						SearchRequest.searchUser(activity, searchEdit.getText().toString(), page, true, handler);
						handled = true;
					}
				}
				return handled;
			}
		});
	
		listView = (PullToRefreshListView) findViewById(R.id.listview);
		// Only the top pull is allowed until a reply reports more pages.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listView.setOnRefreshListener(this);
		adapter = new FriendAdapter(this, items);
		listView.setAdapter(adapter);
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		String label = DateUtils.formatDateTime(activity, System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		// The current mode tells which end was pulled. The top reloads page 1, and the bottom asks
		// for the next page, e.g. page 2 after page 1.
		if (refreshView.getCurrentMode() == Mode.PULL_FROM_START)
			page = 1;
		else
			page++;
		SearchRequest.searchUser(activity, searchEdit.getText().toString(), page, false, handler);
	}

	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {

			switch (msg.what) {
			case 2:
				listView.onRefreshComplete();
				if (msg.obj != null) {
					MainInfo info = NewsRequests.getInfo(activity, (String) msg.obj, UserItem.class);
					if (info != null) {
						// With isfinal equal to "0", both ends become pullable, so onRefresh can
						// request the next page. Any other value allows only the top pull.
						if (info.getIsfinal().equals("0"))
							listView.setMode(Mode.BOTH);
						else
							listView.setMode(Mode.PULL_FROM_START);
						if(info.getMlist()!=null)
						{
							// Page 1 replaces the list and later pages append to it, e.g. 20 items
							// plus a second page of 20 gives 40.
							if(page==1)
								items = info.getMlist();
							else
								items.addAll(info.getMlist());
						}
					}
				}
				// This runs even when the reply is null or fails to parse, so the adapter always
				// redraws the current list.
				adapter.setlist(items);
				adapter.notifyDataSetChanged();
				break;
			case 0:
				listView.onRefreshComplete();
				break;
			}
			super.handleMessage(msg);
		}
	};
}
