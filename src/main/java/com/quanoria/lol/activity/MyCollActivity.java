/*
 * Shows the user's collected items in a pull-to-refresh list with paging, plus an edit mode for
 * deleting several items at once. onRefresh picks the page and requests it. In mHandler, case 1
 * replaces or appends list data, and case 6 handles the delete result. The selection map, the type
 * flag and mList are shared by the activity's listeners and by MyAdapter, which reads them each
 * time a row is drawn.
 */
package com.quanoria.lol.activity;

import com.quanoria.max99.ui.activity.BaseActivity;
import android.content.Context;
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
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoria.max99.ui.model.CollItem;
import com.quanoria.max99.ui.model.DongTaiItem;
import com.quanoria.max99.ui.model.MainInfo;
import com.quanoria.lol.network.CollReq;
import com.quanoria.lol.network.NewsReq;
import com.quanoria.lol.until.AsynImageLoader;
import com.quanoria.lol.until.Until;
import com.quanoria.max99.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * @Description: 收藏
 */
public class MyCollActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView> {
	MyCollActivity mContext;
	/**
	 * Read by MyAdapter on every call; a page-1 result replaces this reference with the parsed
	 * list.
	 */
	List<Object> mList = new ArrayList<Object>();
	/**
	 * Used as a set of selected item ids; values are always "".
	 */
	HashMap<String, String> map = new HashMap<String, String>();
	PullToRefreshListView mListView;
	MyAdapter myAdapter;
	/**
	 * 0 is browse mode and 1 is edit mode, where checkboxes and the bottom delete bar are shown.
	 */
	int type = 0;
	/**
	 * 1-based page number sent to CollReq.GetInfo.
	 */
	int page = 1;
	TextView tv_del, tv_right;
	DongTaiItem mItem;
	LinearLayout ll_bottom;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mycoll);
		mContext = this;
		ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
		findViewById(R.id.tv_del).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Joins the selected ids with leading commas and then drops the first one with
				// substring(1), so ids 7 and 12 become "7,12". The order follows HashMap
				// iteration, not the order of the list.
				String string = "";
				Iterator<String> iter = map.keySet().iterator();
				while (iter.hasNext()) {
					Object key = iter.next();
					string += "," + key;
				}
				if (Until.StrIsNull(string)) {
					showToast("请选择删除项~");
				} else {
					CollReq.del(mContext, string.substring(1), true, mHandler);
				}

			}
		});
		tv_right = (TextView) findViewById(R.id.tv_right);
		findViewById(R.id.img_left).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.abc_slide_in_top,
						R.anim.abc_slide_out_bottom);
			}
		});

		tv_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Edit mode can only be entered when the list has items.
				if (mList.size() == 0) {
					showToast("您还没有收藏,赶紧去收藏东西吧~");
				} else {
					if (type == 0) {
						type = 1;
						tv_right.setText("完成");
						ll_bottom.setVisibility(View.VISIBLE);
					} else {
						type = 0;
						tv_right.setText("编辑");
						// Leaving edit mode clears the selection, so it never carries over into
						// the next edit session.
						map.clear();
						ll_bottom.setVisibility(View.GONE);
					}
					myAdapter.notifyDataSetChanged();
				}
			}
		});
		mListView = (PullToRefreshListView) findViewById(R.id.listview);
		// 设置空列表提示
		View view = LinearLayout.inflate(mContext, R.layout.view_empty, null);
		((TextView) view.findViewById(R.id.tv)).setText("暂无收藏，赶紧去收藏个东东吧~");
		mListView.setEmptyView(view);
		myAdapter = new MyAdapter(mContext);
		mListView.setAdapter(myAdapter);
		mListView.setOnRefreshListener(this);
		// Starts the first load through onRefresh, the same path a pull gesture takes.
		mListView.setRefreshing();
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Position 0 is taken by the pull-to-refresh header, so list position n maps to
				// mList index n-1.
				if (position >= 1) {
					final CollItem item = (CollItem) mList.get(position - 1);
					// In edit mode a tap toggles the selection; otherwise it passes the item's
					// object id and type to Until.toob.
					if (type == 1) {
						if (map.containsKey(item.getId())) {
							map.remove(item.getId());
						} else {
							map.put(item.getId(), "");
						}
						myAdapter.notifyDataSetChanged();
					} else {
						Until.toob(mContext, item.getObjectid(),item.getObjecttype());
					}
				}
			}
		});
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		String label = DateUtils.formatDateTime(mContext,
				System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);
		// 更新LastUpdatedLabel
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		// A pull from the start resets to page 1; a pull from the end advances, so successive
		// loads-more request pages 2, 3 and so on.
		if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
			page = 1;
		} else {
			page++;
		}
		CollReq.GetInfo(mContext, page, false, mHandler);
	}

	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:// 列表数据
				// The refresh indicator is stopped before parsing, so it also stops when msg.obj
				// is null.
				mListView.onRefreshComplete();
				if (msg.obj != null) {
					MainInfo info = NewsReq.getInfo(mContext,
							(String) msg.obj, CollItem.class);
					if (info != null) {
						// An isfinal value of "0" enables pulling from the end to load more; any
						// other value allows only refreshing from the start.
						if (info.getIsfinal().equals("0")) {
							mListView.setMode(PullToRefreshBase.Mode.BOTH);
						} else {
							mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
						}
						if (info.getMlist() != null) {
							// Page 1 replaces the whole list, and later pages are appended after
							// the existing items.
							if (page == 1) {
								mList = info.getMlist();
							} else {
								mList.addAll(info.getMlist());
							}
						}
					}
				}
				myAdapter.notifyDataSetChanged();
				break;
			case 6:// 删除收藏
				// NewsReq.getMsg decides success; on success edit mode and the selection are
				// reset, and the list reloads from page 1.
				if (NewsReq.getMsg(mContext, msg)) {
					showToast("删除成功~");
					type = 0;
					tv_right.setText("编辑");
					ll_bottom.setVisibility(View.GONE);
					map.clear();
					page = 1;
					mListView.setRefreshing();
				}
				break;
			}
		};
	};

	public class MyAdapter extends BaseAdapter {
		private Context context;

		public MyAdapter(Context c) {
			context = c;
		}

		@Override
		public int getCount() {
			return mList.size();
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
		 * Last parent passed to getView; the image handler searches it for the view that carries
		 * the loaded thumbnail's tag.
		 */
		ViewGroup father;

		@Override
		public View getView(final int pos, View convertView, ViewGroup parent) {
			ViewHolder holder;
			father = parent;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_coll, null);
				holder = new ViewHolder();
				holder.cb = (CheckBox) convertView.findViewById(R.id.cb);
				holder.tv_title = (TextView) convertView
						.findViewById(R.id.tv_title);
				holder.tv_type = (TextView) convertView
						.findViewById(R.id.tv_type);
				holder.tv_time = (TextView) convertView
						.findViewById(R.id.tv_time);
				holder.img = (ImageView) convertView.findViewById(R.id.img);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			final CollItem item = (CollItem) mList.get(pos);

			// The checkbox state is set on every bind because recycled rows keep the previous
			// item's state.
			if (type == 0) {
				holder.cb.setVisibility(View.GONE);
			} else {
				holder.cb.setVisibility(View.VISIBLE);
				if (map.containsKey(item.getId())) {
					holder.cb.setChecked(true);
				} else {
					holder.cb.setChecked(false);
				}
			}
			holder.tv_title.setText(item.getTitle());
			holder.tv_time.setText(item.getAddtime());
			// objecttype is a string parsed with Integer.valueOf, so a value that is not numeric
			// throws NumberFormatException.
			holder.tv_type.setText(Until.getobtype(Integer.valueOf(item
					.getObjecttype())));
			// The tag is the thumb URL with the position appended, for example "a.jpg" at position
			// 3 gives "a.jpg3". A recycled row gets a new tag, so a late bitmap for its old
			// position finds no view.
			holder.img.setTag(item.getThumb() + pos);
			AsynImageLoader.loadBitmap(mContext, item.getThumb(), true, pos,
					mHandler);

			// The listener is set again on every bind so that it captures this row's current item
			// and not a recycled one.
			holder.cb.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (map.containsKey(item.getId())) {
						map.remove(item.getId());
					} else {
						map.put(item.getId(), "");
					}
					myAdapter.notifyDataSetChanged();
				}
			});
			return convertView;
		}

		/**
		 * Runs on the UI thread and puts msg.obj into the view whose tag equals the "name" entry
		 * in the message data. If no such view is attached, the bitmap is dropped.
		 */
		Handler mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				ImageView img = (ImageView) father.findViewWithTag(msg
						.getData().get("name"));
				if (img != null) {
					img.setImageBitmap((Bitmap) msg.obj);
				}
			}

		};

		/**
		 * Caches the row's child views in the convertView tag, so the findViewById calls run only
		 * when a row is first inflated.
		 */
		public final class ViewHolder {
			public CheckBox cb;
			public ImageView img;
			public TextView tv_title, tv_type, tv_time;
		}
	}

}
