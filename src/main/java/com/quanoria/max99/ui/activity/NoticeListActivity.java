/*
 * Shows the user's notices as a paged, pull-to-refresh list under a fixed title. Tapping a notice
 * that has an address opens AboutActivity with its URL and title. onRefresh sets page to 1 on a
 * pull-down or to the next page on a pull-up and requests it through UserRequest.getNotice.
 * handler parses a what 1 reply, replaces or extends items, and enables pull-up while isfinal is
 * "0". NoticeAdapter renders the shared items list, picking the icon by type and showing an arrow
 * only for notices that have an address.
 */
package com.quanoria.max99.ui.activity;

import android.content.Context;
import android.content.Intent;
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
import com.quanoria.max99.http.api.UserRequest;
import com.quanoria.max99.ui.model.MainInfo;
import com.quanoria.max99.ui.model.NoticeItem;
import com.quanoria.max99.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class NoticeListActivity extends BaseActivity implements
		PullToRefreshBase.OnRefreshListener<ListView> {
	PullToRefreshListView listView;
	TextView titleView;
	NoticeAdapter adapter;
	List<Object> items = new ArrayList<Object>();
	int page = 1;
	NoticeListActivity activity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mymsg);
		activity = this;
		titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText("消息");
		listView = (PullToRefreshListView) findViewById(R.id.listview);
		// Pull-up stays off until a reply's isfinal value enables it.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listView.setOnRefreshListener(this);
		adapter = new NoticeAdapter(this);
		listView.setAdapter(adapter);
		// Triggers onRefresh, which issues the first request for page 1.
		listView.setRefreshing();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long rowId) {
				// position 0 is the pull-to-refresh header
				if (position >= 1) {
					// Example: the first notice row has position 1 and maps to items index 0.
					NoticeItem noticeItem = (NoticeItem) items.get(position - 1);
					// Notices without an address do nothing on tap; the adapter hides the arrow
					// under the same test.
					if (!CommonUtils.StrIsNull(noticeItem.getAddr())) {
						Intent in = new Intent(activity,
								AboutActivity.class);
						in.putExtra("url",
								noticeItem.getAddr());
						in.putExtra("name", noticeItem.getTitle());
						startActivity(in);
					}
				}

			}
		});
	}

	/**
	 * What 1 carries the reply; what 0 only ends the refresh indicator, and page keeps the value
	 * onRefresh gave it on both paths.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				listView.onRefreshComplete();
				if (msg.obj != null) {
					MainInfo mainInfo = NewsRequests.getInfo(activity,
							(String) msg.obj, NoticeItem.class);
					if (mainInfo != null) {
						if (mainInfo.getIsfinal().equals("0"))
							listView.setMode(PullToRefreshBase.Mode.BOTH);
						else
							listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
						// Page 1 replaces items with the returned list and later pages append to
						// it; a null list leaves items as they were.
						if (mainInfo.getMlist() != null)
							if (page == 1) {
								items = mainInfo.getMlist();
							} else
								items.addAll(mainInfo.getMlist());
					}
				}
				adapter.notifyDataSetChanged();
				break;
			case 0:
				listView.onRefreshComplete();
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
		// Any mode other than pull-down is a pull-up, so page 3 becomes 4; page is sent to
		// getNotice as a string.
		if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
			page = 1;
		} else
			page++;
		UserRequest.getNotice(activity, page + "", false, handler);
	}

	public class NoticeAdapter extends BaseAdapter {
		private Context context;

		@Override
		public int getCount() {
			return items.size();
		}

		public NoticeAdapter(Context context) {
			this.context = context;
		}

		@Override
		public Object getItem(int position) {
			// Returns the position rather than the notice; the click listener reads items
			// directly.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup p) {
			ViewHolder holder = null;
			// New rows cache their child views in a ViewHolder stored as the tag, and recycled
			// rows reuse it instead of looking the views up again.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_notice, null);

				holder = new ViewHolder();
				holder.title = (TextView) convertView
						.findViewById(R.id.tv_title);
				holder.info = (TextView) convertView.findViewById(R.id.tv_info);
				holder.time = (TextView) convertView.findViewById(R.id.tv_time);
				holder.image = (ImageView) convertView.findViewById(R.id.img);
				holder.arrowImage = (ImageView) convertView
						.findViewById(R.id.img_arraw);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			NoticeItem noticeItem = (NoticeItem) items.get(position);
			holder.time.setText(noticeItem.getAddtime());
			holder.info.setText(noticeItem.getContent());
			holder.title.setText(noticeItem.getTitle());
			// Type "7" gets ic_noticy and every other type, including null, gets ic_notice_saishi;
			// calling equals on the literal avoids a NullPointerException.
			if ("7".equals(noticeItem.getType())) {
				holder.image.setImageResource(R.drawable.ic_noticy);
			} else {
				holder.image.setImageResource(R.drawable.ic_notice_saishi);

			}
			// Both branches set the visibility, so a recycled row never keeps the arrow state of
			// its previous notice.
			if (CommonUtils.StrIsNull(noticeItem.getAddr())) {
				holder.arrowImage.setVisibility(View.GONE);
			} else {
				holder.arrowImage.setVisibility(View.VISIBLE);
			}

			return convertView;
		}

		public final class ViewHolder {
			public TextView title;
			public TextView info;
			public TextView time;
			public ImageView image;
			public ImageView arrowImage;
		}
	}
}
