/*
 * Shows a pull-to-refresh grid of videos for one category, whose id and name arrive in the intent
 * extras "id" and "name". Tapping a tile opens the play screen with that video's id. A pull from
 * the start resets the page to 1, and a pull from the end advances it. onRefresh requests that
 * page from VideoRequest, and the reply string comes back on loadHandler, which parses it with
 * NewsRequests.getInfo, replaces or extends the shared items list and refreshes the adapter. Each
 * row requests its thumbnail and avatar bitmaps, and imageHandler matches each reply to an image
 * view by tag within the last grid passed to getView.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.quanoria.max99.R;
import com.quanoria.max99.http.api.NewsRequests;
import com.quanoria.max99.http.api.VideoRequest;
import com.quanoria.max99.ui.model.MainInfo;
import com.quanoria.max99.ui.model.VideoItem;
import com.quanoria.max99.ui.widget.CircleImageView;
import com.quanoria.max99.util.BitmapLoader;

import java.util.ArrayList;
import java.util.List;

public class VideoGridActivity extends BaseActivity implements
		OnRefreshListener<GridView> {
	TextView titleView;
	PullToRefreshGridView gridView;
	VideoGridActivity activity;
	VideoAdapter adapter;
	List<Object> items = new ArrayList<Object>();
	/**
	 * onRefresh resets page to 1 or increments it, and loadHandler uses page == 1 to choose
	 * between replacing and appending.
	 */
	int page = 1;
	String categoryId = "";
	String categoryName = "";

	public VideoGridActivity() {
	}

	@Override
	public void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.fragment_videolist);
		activity = this;
		categoryId = getIntent().getStringExtra("id");
		categoryName = getIntent().getStringExtra("name");
		findViewById(R.id.img_left).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		titleView = (TextView) findViewById(R.id.tv_top_title);
		titleView.setText(categoryName);
		gridView = (PullToRefreshGridView) findViewById(R.id.gridview);
		gridView.setMode(Mode.PULL_FROM_START);
		gridView.setOnRefreshListener(this);
		adapter = new VideoAdapter(this);
		gridView.setAdapter(adapter);
		// Puts the grid into its refreshing state on open, which in this library also invokes
		// onRefresh, so the first page loads without a pull.
		gridView.setRefreshing();
		gridView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {

				// The position indexes items directly, since getCount reports items.size().
				VideoItem item = (VideoItem) items.get(arg2);
				Intent i = new Intent(activity, VideoPlayActivity.class);
				i.putExtra("id", item.getId());
				startActivity(i);
			}
		});
	}

	@Override
	public void onRefresh(PullToRefreshBase<GridView> t) {
		String label = DateUtils.formatDateTime(this,
				System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);
		// Update the LastUpdatedLabel
		t.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		// The pull direction picks the page: the start reloads the first page, and the end (only
		// reachable in Mode.BOTH) fetches the next one.
		if (t.getCurrentMode() == Mode.PULL_FROM_START) {
			this.page = 1;
		} else {
			this.page++;
		}
		VideoRequest.GetInfo(activity, categoryId, page, false, loadHandler);
	}

	Handler loadHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Only replies with what 2 are handled; onRefreshComplete runs first so the spinner
			// stops even when the reply is null or fails to parse.
			case 2:
				gridView.onRefreshComplete();
				if (msg.obj != null) {
					MainInfo info = NewsRequests.getInfo(activity,
							(String) msg.obj, VideoItem.class);
					if (info != null) {
						// An isfinal of "0" enables pulling from the end for another page; any
						// other value limits the grid to pulling from the start.
						if (info.getIsfinal().equals("0")) {
							gridView.setMode(Mode.BOTH);
						} else {
							gridView.setMode(Mode.PULL_FROM_START);
						}
						if (info.getMlist() != null) {
							// On page 1, items becomes the reply's own list and later pages are
							// appended to it; a null mlist leaves items unchanged.
							if (page == 1) {
								items = info.getMlist();
							} else {
								items.addAll(info.getMlist());
							}
						}
					}
				}
				// The adapter is notified on every reply with what 2, even when nothing changed.
				adapter.notifyDataSetChanged();
				break;
			}
			super.handleMessage(msg);
		}
	};

	public class VideoAdapter extends BaseAdapter {
		private Context context;
		ViewGroup parent;

		public VideoAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int arg0) {
			// Returns the position rather than the video, so callers read items themselves.
			return arg0;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(int arg0, View arg1, ViewGroup arg2) {
			// Kept so imageHandler can search the most recent grid for a tagged view.
			parent = arg2;
			ViewHolder holder;
			if (arg1 == null) {
				arg1 = LayoutInflater.from(context).inflate(
						R.layout.item_grid_video, null);
				holder = new ViewHolder();
				holder.title = (TextView) arg1.findViewById(R.id.tv_title);
				holder.playCount = (TextView) arg1
						.findViewById(R.id.tv_playcount);
				holder.author = (TextView) arg1.findViewById(R.id.tv_name);
				holder.thumb = (ImageView) arg1.findViewById(R.id.img);
				holder.avatar = (CircleImageView) arg1
						.findViewById(R.id.img_user);
				arg1.setTag(holder);
			} else {
				holder = (ViewHolder) arg1.getTag();
			}
			VideoItem mukeInfo = (VideoItem) items.get(arg0);
			holder.title.setText(mukeInfo.getTitle());
			holder.author.setText(mukeInfo.getAuth());
			holder.playCount.setText(mukeInfo.getNums());
			// The tag joins the URL and position, so a thumb URL "u" at position 3 gives "u3", and
			// a recycled view moved to another position stops matching late replies for its old
			// one.
			holder.thumb.setTag(mukeInfo.getThumb() + arg0);
			BitmapLoader.loadBitmap(activity, mukeInfo.getThumb(), true, arg0,
					imageHandler);
			holder.avatar.setTag(mukeInfo.getAvatar() + arg0);
			BitmapLoader.loadBitmap(activity, mukeInfo.getAvatar(), true, arg0,
					imageHandler);

			return arg1;
		}

		public final class ViewHolder {
			public TextView title;
			public TextView playCount;
			public TextView author;
			public ImageView thumb;
			public CircleImageView avatar;
		}

		Handler imageHandler = new Handler() {
			public void handleMessage(Message msg) {
				// The message's "name" data value is matched against view tags; a null match means
				// no visible view carries that tag, and the bitmap is dropped.
				ImageView imageView = (ImageView) parent.findViewWithTag(msg
						.getData().get("name"));
				if (imageView != null) {
					imageView.setImageBitmap((Bitmap) msg.obj);
				}
			};
		};
	}
}
