/*
 * Shows a paged, pull-to-refresh list of comments for the order id from the intent. onRefresh
 * picks the page, resetting to 1 on pull-down and moving to the next page on pull-up, and asks
 * OrderRequests for it. handler parses the reply into MainInfo, replaces or extends the shared
 * comments list, and tells the adapter to redraw. The list mode follows the server's final-page
 * flag, so pull-up is offered only while more pages exist. CommentAdapter binds each comment to a
 * recycled row and loads its images asynchronously, placing each bitmap through imageHandler by
 * view tag.
 */
package com.quanoria.max99.ui.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoria.max99.R;
import com.quanoria.max99.http.api.NewsRequests;
import com.quanoria.max99.http.api.OrderRequests;
import com.quanoria.max99.ui.UserClickListener;
import com.quanoria.max99.ui.model.MainInfo;
import com.quanoria.max99.ui.model.OrderCommentItem;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.ui.widget.CircleImageView;
import com.quanoria.max99.util.BitmapLoader;
import com.quanoria.max99.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderCommentListActivity extends BaseActivity implements
		PullToRefreshBase.OnRefreshListener<ListView> {
	TextView titleText, rightText;
	UserInfo userInfo;
	PullToRefreshListView listView;
	CommentAdapter adapter;
	OrderCommentListActivity activity;
	/**
	 * Shared by handler and CommentAdapter; page 1 replaces it and later pages are appended to it.
	 */
	List<Object> comments = new ArrayList<Object>();
	String orderId = "";
	/**
	 * Page last requested; onRefresh moves it before the request, and handler moves it back when a
	 * later page brings nothing.
	 */
	int pageNo = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mymsg);
		activity = this;
		userInfo = new UserInfo(this);
		orderId = getIntent().getStringExtra("id");
		titleText = (TextView) findViewById(R.id.tv_title);
		titleText.setText("评价列表");
		rightText = (TextView) findViewById(R.id.tv_right);
		rightText.setVisibility(View.GONE);
		listView = (PullToRefreshListView) findViewById(R.id.listview);
		adapter = new CommentAdapter(activity);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(this);
		// Starts the first load: setRefreshing fires onRefresh in pull-down mode, which requests
		// page 1.
		listView.setRefreshing();
		View e = LinearLayout.inflate(activity, R.layout.view_empty, null);
		((TextView) e.findViewById(R.id.tv)).setText("暂无评价");
		listView.setEmptyView(e);
	}

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// The refresh indicator is stopped whatever the reply holds, so a failed load does
				// not leave it spinning.
				listView.onRefreshComplete();
				if (msg.obj != null) {
					MainInfo mainInfo = NewsRequests.getInfo(
							activity, (String) msg.obj,
							OrderCommentItem.class);
					if (mainInfo != null) {
						// "0" means more pages can be loaded
						if (mainInfo.getIsfinal().equals("0")) {
							listView.setMode(PullToRefreshBase.Mode.BOTH);
						} else {
							listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
						}
						if (mainInfo.getMlist() != null) {
							// Page 1 replaces the list so a pull-down drops old rows: with 20 rows
							// shown, a page-2 reply of 10 gives 30 rows, while a pull-down reply
							// of 10 gives 10.
							if (pageNo == 1) {
								comments = mainInfo.getMlist();
							} else {
								comments.addAll(mainInfo.getMlist());
							}
						} else if (pageNo > 1) {
							// The page number is rolled back so the next pull-up asks for the same
							// page again: a failed page 3 leaves pageNo at 2, and pulling up
							// requests 3 again.
							pageNo -= 1;
						}
					}
				} else if (pageNo > 1) {
					// The same rollback applies when the reply has no body at all.
					pageNo -= 1;
				}
				// Called in every case so the list and its empty view match the current comments.
				adapter.notifyDataSetChanged();
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		String label = DateUtils.formatDateTime(activity,
				System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
			pageNo = 1;
		} else {
			pageNo += 1;
		}
		// The id is read from the intent again here; it comes from the same "id" extra as orderId.
		OrderRequests.orderCommentList(activity,
				getIntent().getStringExtra("id"), pageNo + "", false, handler);
	}

	public class CommentAdapter extends BaseAdapter {
		private Context context;

		public CommentAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			return comments.size();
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
		 * Parent from the latest getView call; imageHandler searches it for the tagged view.
		 */
		ViewGroup parentView;

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			this.parentView = parent;
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_order_comment, null);
				holder = new ViewHolder();
				holder.contentView = (TextView) convertView
						.findViewById(R.id.tv_info);
				holder.nameView = (TextView) convertView
						.findViewById(R.id.tv_name);
				holder.timeView = (TextView) convertView
						.findViewById(R.id.tv_time);
				holder.avatarView = (CircleImageView) convertView
						.findViewById(R.id.img_user);
				holder.sexView = (ImageView) convertView
						.findViewById(R.id.img_sex);
				holder.vipView = (ImageView) convertView
						.findViewById(R.id.img_v);
				holder.ratingBar = (RatingBar) convertView
						.findViewById(R.id.rb);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// comments only ever receives lists parsed with OrderCommentItem.class, so the cast
			// matches.
			OrderCommentItem item = (OrderCommentItem) comments.get(position);
			if (CommonUtils.StrIsNull(item.getIdentityUrl())) {
				holder.vipView.setVisibility(View.GONE);
			} else {
				holder.vipView.setVisibility(View.VISIBLE);
				// Adding "user" to URL plus position keeps the badge tag apart from the avatar tag
				// even when both use the same URL.
				holder.vipView
						.setTag(item.getIdentityUrl() + position + "user");
				BitmapLoader.loadBitmap(context, item.getIdentityUrl(), "user",
						position, imageHandler);
			}

			holder.nameView.setText(item.getNickname());
			holder.timeView.setText(item.getTime());
			holder.contentView.setText(item.getContent());
			// Tagging with URL plus position lets a late bitmap reach only a row that still shows
			// this item; a recycled row gets a new tag.
			holder.avatarView.setTag(item.getAvatar() + position);
			// The score must be numeric text, or Float.valueOf throws.
			holder.ratingBar.setRating(Float.valueOf(item.getScore()));
			BitmapLoader.loadBitmap(context, item.getAvatar(), true, position,
					imageHandler);
			// Listeners are set again on each bind so a recycled row opens the profile of its
			// current buyer.
			holder.avatarView.setOnClickListener(new UserClickListener(context,
					item.getBuyuid()).listener);
			holder.nameView.setOnClickListener(new UserClickListener(context,
					item.getBuyuid()).listener);
			holder.sexView.setTag(item.getRankimg() + position);
			BitmapLoader.loadBitmap(context, item.getRankimg(), true, position,
					imageHandler);
			return convertView;
		}

		// Puts a loaded bitmap into the view tagged with its name
		Handler imageHandler = new Handler() {
			public void handleMessage(Message msg) {
				Bundle bundle = msg.getData();
				Object name = bundle.get("name");
				// Only views under parentView are searched; if none carries the tag, e.g. the row
				// scrolled away and was rebound, the bitmap is dropped.
				ImageView imageView = (ImageView) parentView
						.findViewWithTag(name);
				if (imageView != null) {
					imageView.setImageBitmap((Bitmap) msg.obj);
				}
			}
		};

		/**
		 * Keeps the row's views in the row's tag so rebinding a recycled row skips findViewById.
		 */
		public final class ViewHolder {
			public CircleImageView avatarView;
			public TextView nameView, timeView, contentView;
			public ImageView sexView, vipView;
			public RatingBar ratingBar;
		}
	}
}
