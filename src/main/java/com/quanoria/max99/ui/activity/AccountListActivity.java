/*
 * Shows the account records in a pull-to-refresh list. The page counter is the only paging state,
 * and every request hands its result to an AccountListResultHandler built with this screen.
 */
package com.quanoria.max99.ui.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoria.max99.R;
import com.quanoria.max99.http.api.AccountRequest;
import com.quanoria.max99.ui.model.AccountItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 账户明细: the user's account records page by page ("type" extra: "0" user, "1" anchor), pull
 * down for the first page, up for the next.
 */
public class AccountListActivity extends BaseActivity {
	AccountListActivity self;
	PullToRefreshListView listView;
	AccountListAdapter adapter;
	List<AccountItem> items = new ArrayList<AccountItem>();
	/**
	 * Starts at 1 and is changed before the request is sent, not after it succeeds.
	 */
	int page = 1;
	/**
	 * The "type" extra passed through unchanged; null if the starting screen omitted it.
	 */
	String type;
	AccountListResultHandler handler = new AccountListResultHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mymsg);
		self = this;
		type = getIntent().getStringExtra("type");
		((TextView) findViewById(R.id.tv_title)).setText("账户明细");
		listView = (PullToRefreshListView) findViewById(R.id.listview);
		adapter = new AccountListAdapter(this, this);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
					// Pulling from the top resets to page 1; any other mode moves on one page, so
					// the first pull-up after loading asks for page 2.
					page = 1;
				} else {
					page++;
				}
				AccountRequest.getAccountList(self, type, page, false, handler);
			}
		});
		// The first load asks for page 1 and passes true where refreshes pass false.
		AccountRequest.getAccountList(self, type, page, true, handler);
	}
}
