/*
 * Shows a paged, pull-to-refresh list of news items for the id and title passed in the intent;
 * tapping an item opens NewsInfoActivity with that item's id. onRefresh picks page 1 when pulled
 * from the top and the next page otherwise, then calls NewsReq.GetInfo. mhandler replaces or
 * extends mList2 and switches the list to allow pulling up only while the reply's isfinal is "0".
 * On a failed or empty reply it steps page back, so the same page is retried.
 */
package com.quanoria.lol.activity;

import com.quanoria.max99.ui.activity.BaseActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoria.max99.ui.model.MainInfo;
import com.quanoria.max99.ui.model.NewItem;
import com.quanoria.lol.network.NewsReq;
import com.quanoria.lol.until.AsynImageLoader;
import com.quanoria.max99.R;

import java.util.ArrayList;
import java.util.List;

public class NewsListActivity extends BaseActivity implements OnRefreshListener<ListView> {
	NewsListActivity mContext;
	PullToRefreshListView mlistview;
	MyAdapter myAdapter;
	ImageButton img_left;
	TextView tv_top_title;
	List<Object> mList2 = new ArrayList<Object>();
	/**
	 * Page of the latest request. It is reset to 1 on a top pull and incremented on a bottom pull.
	 */
	int page = 1;
	String id = "";
	String name = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_newslist);
		mContext = this;
		id = getIntent().getStringExtra("id");
		name = getIntent().getStringExtra("name");
		findViewById(R.id.img_left).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		tv_top_title = (TextView) findViewById(R.id.tv_top_title);
		tv_top_title.setText(name);
		mlistview = (PullToRefreshListView) findViewById(R.id.listview);
		mlistview.setMode(Mode.PULL_FROM_START);
		mlistview.setOnRefreshListener(this);
		myAdapter = new MyAdapter(this);
		mlistview.setAdapter(myAdapter);
		// Starts the refresh state, which runs onRefresh for the first page.
		mlistview.setRefreshing();
		mlistview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// Position 0 is the pull-to-refresh header row, so data items start at 1. For
				// example, tapping position 3 opens mList2.get(2).
				if (arg2 >= 1) {
					NewItem vItem = (NewItem) mList2.get(arg2 - 1);
					Intent i = new Intent(mContext, NewsInfoActivity.class);
					i.putExtra("id", vItem.getId());
					startActivity(i);
				}
			}
		});
	}

	public class MyAdapter extends BaseAdapter {
		/** 上下文 */
		private Context context;

		public MyAdapter(Context c) {
			context = c;
		}

		@Override
		public int getCount() {
			return mList2.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Remembers the list's parent view so the image handler can search it by tag.
		 */
		ViewGroup father;

		@Override
		public View getView(final int arg0, View convertView, ViewGroup arg2) {
			ViewHolder holder;
			father = arg2;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.item_news, null);
				holder = new ViewHolder();
				holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
				holder.tv_count = (TextView) convertView.findViewById(R.id.tv_count);
				holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
				holder.img = (ImageView) convertView.findViewById(R.id.img);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			NewItem vItem = (NewItem) mList2.get(arg0);
			holder.tv_time.setText(vItem.getAuthor() + "  " + vItem.getAddtime());
			holder.tv_count.setText(vItem.getClick());
			holder.tv_title.setText(vItem.getTitle());
			// The tag is the thumbnail URL plus the position. A recycled row gets a new tag, so an
			// image arriving late for its old position finds no view.
			holder.img.setTag(vItem.getThumb() + arg0);
			AsynImageLoader.loadBitmap(mContext, vItem.getThumb(), true, arg0, mHandler);
			return convertView;
		}

		Handler mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// Looks up the image view whose tag equals the message data's "name" value. A null
				// result, when the row was scrolled away or reused, is ignored.
				ImageView img = (ImageView) father.findViewWithTag(msg.getData().get("name"));
				if (img != null) {
					img.setImageBitmap((Bitmap) msg.obj);
				}
			}
		};

		public final class ViewHolder {
			public TextView tv_title, tv_count, tv_time;
			public ImageView img;
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		String label = DateUtils.formatDateTime(this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		// A top pull restarts at page 1. Anything else loads the next page, for example from page
		// 2 to page 3.
		if (refreshView.getCurrentMode() == Mode.PULL_FROM_START) {
			page = 1;
		} else {
			page++;
		}
		NewsReq.GetInfo(mContext, id, page, false, mhandler);
	}

	Handler mhandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 2:
				mlistview.onRefreshComplete();
				boolean loaded = false;
				if (msg.obj != null) {
					MainInfo vInfo = NewsReq.getInfo(mContext, (String) msg.obj, NewItem.class);
					if (vInfo != null) {
						// "0" enables pulling from both ends so more pages can load; any other
						// value limits the list to a top refresh.
						if (vInfo.getIsfinal().equals("0")) {
							mlistview.setMode(Mode.BOTH);
						} else {
							mlistview.setMode(Mode.PULL_FROM_START);
						}
						if (vInfo.getMlist() != null) {
							loaded = true;
							// Page 1 replaces the whole list, while later pages are appended after
							// the items already shown.
							if (page == 1) {
								mList2 = vInfo.getMlist();
							} else {
								mList2.addAll(vInfo.getMlist());
							}
						}
					}
				}
				// When a later page brings no list, page steps back, for example from 3 to 2, so
				// the next pull-up asks for page 3 again.
				if (!loaded && page > 1) {
					page--;
				}
				myAdapter.notifyDataSetChanged();
				break;
			// A failed request also steps page back, but never below 1.
			case 0:
				mlistview.onRefreshComplete();
				if (page > 1) {
					page--;
				}
				break;
			}
			super.handleMessage(msg);

		};
	};
}
