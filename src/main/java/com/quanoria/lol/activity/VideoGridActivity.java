/*
 * Shows a paged grid of videos for the id passed in the intent, titled with the passed name. Each
 * pull, from the top or the bottom, goes through onRefresh, which sets page and asks VideoReq for
 * that page with mhandler. The reply arrives on mhandler as message 2, which parses it with
 * NewsReq.getInfo, replaces or extends mList2 and adjusts the pull mode. MyAdapter reads mList2
 * directly, and a tapped cell opens VideoPlayActivity with that video's id.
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
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.quanoria.max99.ui.model.MainInfo;
import com.quanoria.max99.ui.model.VideoItem;
import com.quanoria.lol.network.NewsReq;
import com.quanoria.lol.network.VideoReq;
import com.quanoria.lol.until.AsynImageLoader;
import com.quanoria.max99.ui.widget.CircleImageView;
import com.quanoria.max99.R;

import java.util.ArrayList;
import java.util.List;

public class VideoGridActivity extends BaseActivity implements
		OnRefreshListener<GridView> {
	VideoGridActivity mContext;

	PullToRefreshGridView mlistview;
	MyAdapter myAdapter;

	ImageButton img_left;
	TextView tv_top_title;

	/**
	 * The adapter, the item click handler and mhandler all read this list, and each cast its
	 * entries to VideoItem, so it must hold only VideoItem objects.
	 */
	List<Object> mList2 = new ArrayList<Object>();
	/**
	 * The last requested page, starting at 1. It is raised before a pull-up request and rolled
	 * back if that request yields nothing.
	 */
	int page = 1;
	String id = "", name = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_videolist);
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
		mlistview = (PullToRefreshGridView) findViewById(R.id.gridview);
		// Only pull-down is possible until a reply turns on pull-up.
		mlistview.setMode(Mode.PULL_FROM_START);
		mlistview.setOnRefreshListener(this);
		myAdapter = new MyAdapter(this);
		mlistview.setAdapter(myAdapter);
		// Puts the grid into refreshing state on open; with the listener set above, this starts
		// the first page load without a user gesture.
		mlistview.setRefreshing();
		mlistview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				VideoItem vItem = (VideoItem) mList2.get(position);
				Intent i = new Intent(mContext, VideoPlayActivity.class);
				i.putExtra("id", vItem.getId());
				startActivity(i);
			}
		});
	}

	Handler mhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// onRefreshComplete runs first so the spinner stops even when the reply is null or
			// cannot be parsed.
			case 2:
				mlistview.onRefreshComplete();
				if (msg.obj != null) {
					MainInfo vInfo = NewsReq.getInfo(mContext,
							(String) msg.obj, VideoItem.class);
					if (vInfo != null) {
						// An isfinal of "0" turns on pull-from-end as well, so more pages can be
						// requested; any other value limits the grid to pull-down.
						if (vInfo.getIsfinal().equals("0")) {
							mlistview.setMode(Mode.BOTH);
						} else {
							mlistview.setMode(Mode.PULL_FROM_START);
						}
						if (vInfo.getMlist() != null) {
							// Page 1 replaces the list outright and drops earlier pages; later
							// pages are appended.
							if (page == 1) {
								mList2 = vInfo.getMlist();
							} else {
								mList2.addAll(vInfo.getMlist());
							}
						}
					} else if (page > 1) {
						// A failed pull-up undoes the increment from onRefresh, e.g. a failed page
						// 2 sets page back to 1, so the next pull-up asks for page 2 again.
						page--;
					}
				} else if (page > 1) {
					page--;
				}
				// Runs on every outcome, failures included, so the grid redraws from whatever
				// mList2 now holds.
				myAdapter.notifyDataSetChanged();
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	public void onRefresh(PullToRefreshBase<GridView> refreshView) {
		String label = DateUtils.formatDateTime(VideoGridActivity.this,
				System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);

		// Update the LastUpdatedLabel
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

		// Pull-down restarts at page 1; pull-up asks for the next page, e.g. page 3 after two
		// pages have loaded.
		if (refreshView.getCurrentMode() == Mode.PULL_FROM_START) {
			page = 1;
		} else {
			page++;
		}
		// mhandler is handed over to receive the result as message 2.
		VideoReq.GetInfo(mContext, id, page, false, mhandler);
	}

	public class MyAdapter extends BaseAdapter {
		private Context context;

		public MyAdapter(Context c) {
			context = c;
		}

		/**
		 * Reads the outer mList2 on each call, so the count follows a replaced list after a page-1
		 * reload.
		 */
		public int getCount() {
			return mList2.size();
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * The last parent seen by getView, which mHandler searches for image views by tag; it is
		 * null until the first getView call.
		 */
		ViewGroup father;

		public final class ViewHolder {
			public TextView tv_title;
			public TextView tv_playcount;
			public TextView tv_name;
			public ImageView img;
			public CircleImageView img_user;
		}

		/**
		 * A loaded bitmap goes only to the view whose tag equals the message's "name" value. If
		 * that cell was recycled and retagged in the meantime, no view matches and the bitmap is
		 * dropped.
		 */
		Handler mHandler = new Handler() {
			public void handleMessage(Message msg) {
				ImageView img = (ImageView) father.findViewWithTag(msg
						.getData().get("name")); // 通过tag找到对应的ImageView，防止图片错位
				if (img != null) {
					img.setImageBitmap((Bitmap) (msg.obj));
				}
			};
		};

		public View getView(int position, View convertView, ViewGroup parent) {
			father = parent;
			ViewHolder holder = null;
			// Inflates with a null parent and stores the holder as the view's tag, so recycled
			// cells skip the findViewById lookups.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_grid_video, null);
				holder = new ViewHolder();
				holder.tv_title = (TextView) convertView
						.findViewById(R.id.tv_title);
				holder.tv_playcount = (TextView) convertView
						.findViewById(R.id.tv_playcount);
				holder.tv_name = (TextView) convertView
						.findViewById(R.id.tv_name);
				holder.img = (ImageView) convertView.findViewById(R.id.img);
				holder.img_user = (CircleImageView) convertView
						.findViewById(R.id.img_user);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			VideoItem vItem = (VideoItem) mList2.get(position);
			holder.tv_title.setText(vItem.getTitle());
			holder.tv_name.setText(vItem.getAuth());
			holder.tv_playcount.setText(vItem.getNums());

			// The tag is the thumbnail URL with the position appended, e.g. a URL ending "a.jpg"
			// at position 4 becomes "...a.jpg4"; mHandler finds the view by this tag.
			holder.img.setTag(vItem.getThumb() + position);
			AsynImageLoader.loadBitmap(mContext, vItem.getThumb(), true,
					position, mHandler);

			// The avatar is tagged with its own URL plus the position, so each of the cell's two
			// images can be matched on its own.
			holder.img_user.setTag(vItem.getAvatar() + position);
			AsynImageLoader.loadBitmap(mContext, vItem.getAvatar(), true,
					position, mHandler);

			return convertView;

		}
	}
}
