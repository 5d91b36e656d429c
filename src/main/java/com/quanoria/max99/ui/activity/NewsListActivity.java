/*
 * Shows a paged, pull-to-refresh list of news for the category in the "id" and "name" extras,
 * opening NewsInfoActivity for a tapped row. onRefresh sets page to 1 on a pull-down or to the
 * next page on a pull-up and requests it. handler replaces or extends items from the reply and
 * turns pull-up on or off from the isfinal flag. NewsAdapter renders the shared items list and
 * loads thumbnails asynchronously, matching each bitmap back to a row through a view tag.
 */
package com.quanoria.max99.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoria.max99.R;
import com.quanoria.max99.http.api.NewsRequests;
import com.quanoria.max99.ui.model.MainInfo;
import com.quanoria.max99.ui.model.NewItem;
import com.quanoria.max99.util.BitmapLoader;

import java.util.ArrayList;
import java.util.List;

public class NewsListActivity extends BaseActivity implements
		PullToRefreshBase.OnRefreshListener<ListView> {
	PullToRefreshListView listView;
	TextView titleView;
	NewsAdapter adapter;
	List<Object> items = new ArrayList<Object>();
	int page = 1;
	NewsListActivity activity;
	String id = "";
	String name = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_newslist);
		activity = this;
		id = getIntent().getStringExtra("id");
		name = getIntent().getStringExtra("name");

		findViewById(R.id.img_left).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				});
		titleView = (TextView) findViewById(R.id.tv_top_title);
		titleView.setText(name);
		listView = (PullToRefreshListView) findViewById(R.id.listview);
		// Only pull-down is allowed at first; pull-up is enabled once a reply reports more pages.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listView.setOnRefreshListener(this);
		adapter = new NewsAdapter(this);
		listView.setAdapter(adapter);
		// setRefreshing shows the header and triggers onRefresh, which sends the request for page
		// 1; it is the only place a request is made.
		listView.setRefreshing();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long rowId) {
				// position 0 is the pull-to-refresh header
				if (position >= 1) {
					// Example: the first news row has position 1 and maps to items index 0.
					NewItem item = (NewItem) items.get(position - 1);
					Intent intent = new Intent(activity,
							NewsInfoActivity.class);
					intent.putExtra("id", item.getId());
					startActivity(intent);
				}

			}
		});
	}

	/**
	 * A what 2 reply with isfinal "0" allows both pull directions; any other isfinal value allows
	 * pull-down only. Page 1 replaces items with the returned list, and later pages append to it.
	 * What 0 only ends the refresh and steps page back.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 2:
				listView.onRefreshComplete();
				boolean loaded = false;
				if (msg.obj != null) {
					MainInfo mainInfo = NewsRequests.getInfo(activity,
							(String) msg.obj, NewItem.class);
					if (mainInfo != null) {
						if (mainInfo.getIsfinal().equals("0"))
							listView.setMode(PullToRefreshBase.Mode.BOTH);
						else
							listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
						if (mainInfo.getMlist() != null) {
							loaded = true;
							if (page == 1) {
								items = mainInfo.getMlist();
							} else
								items.addAll(mainInfo.getMlist());
						}
					}
				}
				// A pull-up that brought no list steps back so the same page is requested again.
				if (!loaded && page > 1)
					page--;
				adapter.notifyDataSetChanged();
				break;
			case 0:
				listView.onRefreshComplete();
				if (page > 1)
					page--;
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		String label = DateUtils.formatDateTime(this,
				System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);
		// Update the LastUpdatedLabel
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		// Any mode other than pull-down counts as a pull-up, so page 2 becomes 3 before the
		// request.
		if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
			page = 1;
		} else
			page++;

		NewsRequests.GetInfo(activity, id, page, false, handler);
	}

	public class NewsAdapter extends BaseAdapter {
		private Context context;

		@Override
		public int getCount() {
			return items.size();
		}

		public NewsAdapter(Context context) {
			this.context = context;
		}

		/**
		 * Returns the position, not the news item; the click listener reads items directly.
		 */
		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Holds the last ViewGroup passed to getView, so imageHandler can search the visible rows
		 * by tag.
		 */
		ViewGroup parent;

		@Override
		public View getView(int position, View convertView, ViewGroup p) {
			ViewHolder holder = null;
			parent = p;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_news, null);

				holder = new ViewHolder();
				holder.title = (TextView) convertView
						.findViewById(R.id.tv_title);
				holder.count = (TextView) convertView
						.findViewById(R.id.tv_count);
				holder.time = (TextView) convertView.findViewById(R.id.tv_time);
				holder.thumb = (ImageView) convertView.findViewById(R.id.img);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			NewItem newItem = (NewItem) items.get(position);
			holder.time.setText(newItem.getAuthor() + "  "
					+ newItem.getAddtime());
			holder.count.setText(newItem.getClick());
			holder.title.setText(newItem.getTitle());
			// Example: thumb "a.jpg" at position 4 gives tag "a.jpg4". A recycled row gets a new
			// tag, so it no longer matches its old position's tag.
			holder.thumb.setTag(newItem.getThumb() + position);
			BitmapLoader.loadBitmap(NewsListActivity.this,newItem.getThumb(), true, position, imageHandler);
			return convertView;
		}

		public final class ViewHolder {
			public TextView title;
			public TextView count;
			public TextView time;
			public ImageView thumb;
		}

		/**
		 * findViewWithTag returns null once the tagged row has scrolled away or been reused, and
		 * the bitmap is then dropped.
		 */
		Handler imageHandler = new Handler() {
			public void handleMessage(Message msg) {
				ImageView v = (ImageView) parent.findViewWithTag(msg.getData().get("name"));
				if (v != null) {
					v.setImageBitmap((Bitmap) msg.obj);
				}
			}
		};
	}
}
