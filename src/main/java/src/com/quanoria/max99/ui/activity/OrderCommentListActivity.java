/*
 * Lists the comments on one order in a pull-to-refresh list. onRefresh chooses a page and requests
 * it through OrderApi.orderCommentList, and replies go to an OrderCommentListHandler. An inflated
 * empty view is shown when there are no comments.
 */
package com.quanoria.max99.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoria.max99.R;
import com.quanoria.max99.http.api.OrderApi;
import com.quanoria.max99.ui.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class OrderCommentListActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView> {
	OrderCommentListActivity activity;
	PullToRefreshListView commentListView;
	OrderCommentListAdapter commentAdapter;
	List<Object> comments = new ArrayList<Object>();
	String orderId = "";
	/**
	 * One-based: pulling from the top resets it to 1, and each pull from the bottom adds 1, so two
	 * bottom pulls after the first load request page 3.
	 */
	int pageIndex = 1;
	TextView hiddenText;
	TextView titleText;
	UserInfo userInfo;
	Handler responseHandler = new OrderCommentListHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_list);
		activity = this;
		userInfo = new UserInfo(this);
		orderId = getIntent().getStringExtra("id");
		titleText = (TextView) findViewById(R.id.comon_title);
		titleText.setText("评价列表");
		hiddenText = (TextView) findViewById(R.id.button_hidden);
		hiddenText.setVisibility(View.GONE);
		commentListView = (PullToRefreshListView) findViewById(R.id.common_list);
		commentAdapter = new OrderCommentListAdapter(this, activity);
		commentListView.setAdapter(commentAdapter);
		commentListView.setOnRefreshListener(this);
		// setRefreshing triggers onRefresh, which loads the first page without a manual pull.
		commentListView.setRefreshing();

		View v = LinearLayout.inflate(activity, R.layout.list_empty_view, null);
		TextView emptyText = (TextView) v.findViewById(R.id.empty_text);
		emptyText.setText("暂无评价");
		commentListView.setEmptyView(v);
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		String label = DateUtils.formatDateTime(activity, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

		// Any mode other than pulling from the start is treated as loading the next page.
		if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
			pageIndex = 1;
		} else {
			pageIndex++;
		}

		// Reads "id" from the intent again instead of using orderId; the two match unless the
		// intent is replaced.
		OrderApi.orderCommentList(activity, getIntent().getStringExtra("id"), pageIndex + "", false, responseHandler);
	}
}
