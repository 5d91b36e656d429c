/*
 * Filters the circles passed in through the launching intent's "src" extra by a case-insensitive
 * name match as the user types. A Handler debounces the input so that only a pause in typing runs
 * the filter. Clicking a result opens either the circle detail or the applying screen, depending
 * on the circle's status. The click also saves the query and row position to preferences and
 * finishes the screen. afterInit reads those values back, so reopening shows the previous search
 * with that row highlighted; cancel and back clear them.
 */
package com.quanoria.max99.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import com.quanoria.max99.R;
import com.quanoria.max99.ui.adapter.CommonAdapter;
import com.quanoria.max99.ui.adapter.ViewHolder;
import com.quanoria.max99.ui.model.CircleSearchInfo;
import com.quanoria.max99.util.ActivityUtil;
import com.quanoria.max99.util.PrefsHelper;
import com.quanoria.max99.util.ScreenUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

public class CircleSearchActivity extends MBaseActivity {

	Activity activity;
	private RelativeLayout titleLayout;
	ListView listView;
	TextView emptyView;
	private SearchView searchView;

	CommonAdapter<CircleSearchInfo> adapter;

	private ArrayList<CircleSearchInfo> circles;
	String query;
	/**
	 * Set on the main thread each time a MSG_SEARCH message is handled, and read by the delayed
	 * check to tell whether typing has paused.
	 */
	long lastInputTime;
	private final int MSG_SEARCH = 1;
	private final int MSG_DELAYED_SEARCH = 2;
	/**
	 * filterCircles replaces this list with a new one and hands it to the adapter, so the click
	 * listener's results.get(position) always indexes what is on screen.
	 */
	List<CircleSearchInfo> results = new ArrayList<CircleSearchInfo>();
	/**
	 * -1 means no row is highlighted; a click sets it, and afterInit restores it from preferences.
	 */
	int selectedPosition = -1;

	/**
	 * Queues the query instead of filtering at once, so the query and timestamp are updated in
	 * order on the handler's thread before the delayed check runs.
	 */
	void scheduleSearch(String query) {
		Message msg = new Message();
		msg.what = MSG_SEARCH;
		msg.obj = query;
		handler.sendMessage(msg);
	}

	@Override
	protected void init() {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_circlesearch;
	}

	@Override
	protected void afterInit() {
		super.afterInit();
		activity = this;
		// Must run before the saved query is restored below, because filterCircles iterates
		// circles.
		loadCircles();
		titleLayout = (RelativeLayout) findViewById(R.id.rv_title);
		listView = (ListView) findViewById(R.id.lv_search);
		emptyView = (TextView) findViewById(R.id.tv_empty);
		searchView = (SearchView) findViewById(R.id.sv);

		searchView.setIconifiedByDefault(false);
		// 取消搜索框后面的搜索按钮
		searchView.setSubmitButtonEnabled(false);
		// 设置提示内容
		searchView.setQueryHint("搜索");

		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

			@Override
			public boolean onQueryTextSubmit(String paramString) {
				if (!TextUtils.isEmpty(paramString)) {
					scheduleSearch(paramString);
				}
				return false;
			}

			@Override
			public boolean onQueryTextChange(String paramString) {
				listView.setVisibility(View.VISIBLE);
				if (!TextUtils.isEmpty(paramString)) {
					scheduleSearch(paramString);
				} else {
					// Drops a pending delayed search so it cannot fill the list again after the
					// box was cleared.
					handler.removeMessages(MSG_DELAYED_SEARCH);
					adapter.setList(new ArrayList<CircleSearchInfo>());
					adapter.notifyDataSetInvalidated();
					emptyView.setVisibility(View.GONE);
					listView.setVisibility(View.GONE);
				}
				return false;
			}
		});

		adapter = new CommonAdapter<CircleSearchInfo>(this,
				R.layout.item_circle_search) {
			@Override
			public void convert(ViewHolder helper, CircleSearchInfo item) {
				// 50dp converted to pixels for the displayer's corner radius, which rounds the
				// logo.
				int cornerRadiusPixels = (int) ScreenUtils.dpToPix(50f, context);
				DisplayImageOptions options = new DisplayImageOptions.Builder()
						.showStubImage(R.drawable.ic_defavatar)
						.showImageForEmptyUri(R.drawable.ic_defavatar)
						.showImageOnFail(R.drawable.ic_defavatar)
						.cacheInMemory(true).cacheOnDisk(true)
						.displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(cornerRadiusPixels)).build();
				helper.setDisplayImageOptions(options);
				helper.setImageByUrl(R.id.iv_logo, item.getLogo_url());
				RelativeLayout rl_main = helper.getView(R.id.rl_main);
				// Highlights the row stored as selectedPosition in dark gray and paints every
				// other row white, which resets recycled rows.
				if (position == selectedPosition) {
					rl_main.setBackgroundColor(getResources().getColor(
							R.color.common_dark_gray));
				} else {
					rl_main.setBackgroundColor(getResources().getColor(
							R.color.white));
				}
				helper.setText(R.id.tv_search, item.getName());
			}
		};
		adapter.setList(results);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				selectedPosition = position;
				CircleSearchInfo info = results.get(position);
				Bundle bundle = new Bundle();
				bundle.putString("circle_id", info.getCircle_id());
				// A status of "2" opens the circle detail directly; any other status opens the
				// applying screen with the id in a bundle.
				if ("2".equals(info.getStatus())) {
					CircleDetailActivity.startMethod(activity,
							info.getCircle_id());
				} else {
					ActivityUtil.gotoActivityWithData(CircleSearchActivity.this,
							CircleApplyingActivity.class, bundle, false);
				}
				// Saves the query and clicked position so the next visit can restore both.
				PrefsHelper ph = new PrefsHelper(CircleSearchActivity.this);
				ph.setValue("query", query);
				ph.setValue("position", selectedPosition + "");
				finish();
			}

		});
		PrefsHelper ph = new PrefsHelper(this);
		query = ph.getValue("query");
		// A missing value falls back to "-1", i.e. no highlight.
		selectedPosition = Integer.valueOf(ph.getValue("position", "-1"));
		if (!TextUtils.isEmpty(query)) {
			// Passing false fills the box without submitting; filterCircles then shows results at
			// once instead of waiting for the debounce.
			searchView.setQuery(query, false);
			filterCircles();
		}
	}

	/**
	 * 取消按钮点击事件处理
	 */
	public void cancel(View view) {
		this.finish();
		this.overridePendingTransition(R.anim.slide_out_to_top,
				R.anim.slide_out_to_bottom);
		// Clearing the saved values makes the next visit start with an empty search.
		PrefsHelper ph = new PrefsHelper(this);
		ph.setValue("query", "");
		ph.setValue("position", "-1");
	}

	/**
	 * 异步搜索
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_SEARCH:
				lastInputTime = System.currentTimeMillis();
				query = (String) msg.obj;
				// Each input schedules its own check 600 ms later.
				handler.sendEmptyMessageDelayed(MSG_DELAYED_SEARCH, 600);
				break;
			case MSG_DELAYED_SEARCH:
				// A check only filters if no newer input came within 500 ms. Example: input at 0
				// and 300 ms; the check at 600 ms sees a gap of 300 and skips, while the check at
				// 900 ms sees 600 and filters.
				if (System.currentTimeMillis() - lastInputTime > 500) {
					filterCircles();
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 过滤圈子结果
	 */
	void filterCircles() {
		// A fresh list is built rather than cleared, because the adapter still holds the old one.
		results = new ArrayList<CircleSearchInfo>();
		for (CircleSearchInfo info : circles) {
			// Both sides are upper-cased, so "ab" matches "xAbY".
			if (info.getName().toUpperCase().contains(query.toUpperCase())) {
				results.add(info);
			}
		}
		// The empty view is attached only once a filter has run, so "no results" is not shown
		// before any search.
		listView.setEmptyView(emptyView);
		adapter.setList(results);
		adapter.notifyDataSetChanged();
	}

	/**
	 * 加载所有圈子信息
	 */
	private void loadCircles() {
		circles = getIntent().getExtras().getParcelableArrayList("src");
		// With no list in the extras, searches simply find nothing.
		if (circles == null) {
			circles = new ArrayList<CircleSearchInfo>();
		}
	}

	@Override
	protected boolean useTitleBar() {
		return false;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		CircleSearchActivity.this.overridePendingTransition(
				R.anim.slide_out_to_top, R.anim.slide_out_to_bottom);
		// Same reset as cancel, so leaving with back also forgets the search.
		PrefsHelper ph = new PrefsHelper(this);
		ph.setValue("query", "");
		ph.setValue("position", "-1");
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

}
