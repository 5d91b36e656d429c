/*
 * Shows a topic's news items in a list and opens each one either as an article or as a nested
 * topic. handleBackPress reads the newsid and newstype extras and sets up the list adapter. Every
 * onResume fetches the topic again through NewsRequests, and the handler replaces newsList and
 * hands it to the adapter. Clicks index newsList, the same list the adapter shows, so positions
 * line up.
 */
package com.quanoria.max99.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.quanoria.max99.R;
import com.quanoria.max99.http.api.NewsRequests;
import com.quanoria.max99.ui.adapter.CommonAdapter;
import com.quanoria.max99.ui.adapter.ViewHolder;
import com.quanoria.max99.ui.model.MainInfo;
import com.quanoria.max99.ui.model.NewItem;
import com.quanoria.max99.util.ActivityUtil;
import com.quanoria.max99.util.LogUtils;

import java.util.List;

public class TopNewsListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	TopNewsListActivity activity;
	private String newsId, newsType;
	private ListView listView;
	CommonAdapter<Object> adapter;
	/**
	 * Replaced as a whole on each reply and null until the first reply arrives.
	 */
	List<Object> newsList;

	private void handleBackPress() {
		Intent intent = this.getIntent();
		newsId = intent.getStringExtra("newsid");
		newsType = intent.getStringExtra("newstype");

		this.listView = (ListView) findViewById(R.id.lv_news_topic);
		// Items arrive as Object, so convert casts each one to NewItem; any other type in the list
		// would throw ClassCastException here.
		adapter = new CommonAdapter<Object>(this, R.layout.item_news) {

			@Override
			public void convert(ViewHolder helper, Object item) {
				NewItem newItem = (NewItem) item;
				helper.setText(R.id.tv_title, newItem.getTitle());
				helper.setImageByUrl(R.id.img, newItem.getThumb());
				helper.setText(R.id.tv_count, newItem.getClick());
				// Author and add time share one text view, separated by four spaces.
				helper.setText(R.id.tv_time, newItem.getAuthor() + "    " + newItem.getAddtime());
			}

		};
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	private void loadNews() {
		NewsRequests.fetchNewsTopicDetail(this, newsId, newsType, false, handler);
	}

	private Handler handler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			// Only what == 2 is handled; other messages are ignored.
			switch (msg.what) {
			case 2:// 新闻列表
				if (msg.obj != null) {
					String ret = (String) msg.obj;
					// activity is set in onCreate, before onResume sends any request, so it is
					// non-null when replies arrive.
					MainInfo mainInfo = NewsRequests.getInfo(TopNewsListActivity.this.activity, ret, NewItem.class);
					if (mainInfo != null) {
						newsList = mainInfo.getMlist();

						for (Object item : newsList) {
							if (item instanceof NewItem) {
								LogUtils.debug(">>> news item : " + ((NewItem) item).toString());
							}
						}
						adapter.setList(newsList);
					}
				}
				break;
			}
		};
	};

	public void back(View view) {
		onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_topnewslist);
		activity = this;
		handleBackPress();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Fetching in onResume rather than onCreate refreshes the list each time the screen
		// returns to the foreground.
		loadNews();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		NewItem item = (NewItem) newsList.get(position);
		Bundle bundle = new Bundle();
		bundle.putString("newstype", item.getObjecttype());
		// An istopic of "0" marks a plain article, opened in NewsInfoActivity under the key id.
		// Any other value, null included, opens another TopNewsListActivity under newsid, so
		// topics can nest: objectid "42" with istopic "1" starts a new list for topic 42.
		if ("0".equals(item.getIstopic())) {
			bundle.putString("id", item.getObjectid());
			ActivityUtil.gotoActivityWithData(this, NewsInfoActivity.class, bundle,false);
		} else {
			bundle.putString("newsid", item.getObjectid());
			ActivityUtil.gotoActivityWithData(this, TopNewsListActivity.class, bundle,false);
		}
	}
}
