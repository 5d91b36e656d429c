/*
 * Shows a paged list of SaiItem entries in a pull-to-refresh list, and opens a detail screen for a
 * tapped row once the user is logged in. A pull, or a call to setRefreshing, runs onRefresh, which
 * picks the page and asks SaiRequest to fetch it. The answer returns to handler as message 2 with
 * a response string, which is parsed into MainInfo and then replaces or extends dataList. The list
 * mode set after each answer decides whether pulling up may ask for another page. The inner
 * adapter reads dataList directly and loads each banner image asynchronously, then places it in
 * the row whose tag matches.
 */
package com.quanoria.max99.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoria.max99.R;
import com.quanoria.max99.http.api.SaiRequest;
import com.quanoria.max99.ui.activity.MatchDetailActivity;
import com.quanoria.max99.ui.model.MainInfo;
import com.quanoria.max99.ui.model.SaiItem;
import com.quanoria.max99.util.BitmapLoader;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class MatchFragment extends Fragment implements
		OnRefreshListener<ListView> {

	View rootView;
	PullToRefreshListView listView;
	/**
	 * Holds SaiItem objects typed as Object; a page-1 answer may swap in the parsed list itself,
	 * which the adapter picks up because it reads this field on every call.
	 */
	List<Object> dataList = new ArrayList<Object>();
	/**
	 * Reset to 1 by a pull-down and raised by one on each pull-up.
	 */
	int pageIndex = 1;
	MatchAdapter adapter;

	public static MatchFragment newInstance() {
		MatchFragment sf = new MatchFragment();
		return sf;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_list, null);
			listView = (PullToRefreshListView) rootView
					.findViewById(R.id.listview);
			adapter = new MatchAdapter(getActivity());
			listView.setAdapter(adapter);
			listView.setOnRefreshListener(this);
			// Starts the first load through onRefresh as soon as the list is built.
			listView.setRefreshing();
			listView.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Position 0 is not a data row; row n shows dataList entry n - 1, so tapping
					// position 3 opens the third item.
					if (position < 1) {
						return;
					}
					// A tap from a user who is not logged in is ignored.
					if (!CommonUtils.islogin(getActivity())) {
						return;
					}
					Intent intent = new Intent(getActivity(),
							MatchDetailActivity.class);
					intent.putExtra("id",
							((SaiItem) dataList.get(position - 1)).getId());
					intent.putExtra("url",
							((SaiItem) dataList.get(position - 1)).getUrl());
					intent.putExtra("thumb",
							((SaiItem) dataList.get(position - 1)).getThumb());
					intent.putExtra(

							"share",
							((SaiItem) dataList.get(position - 1))
									.getShare_url());
					intent.putExtra(

							"title",
							((SaiItem) dataList.get(position - 1)).getTitle());
					intent.putExtra(

							"sub",
							((SaiItem) dataList.get(position - 1)).getSub());
					startActivity(intent);
				}

			});
		}
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 2:
				listView.onRefreshComplete();
				// A null response only ends the spinner and redraws; the empty view is attached
				// only once a response string has arrived.
				if (msg.obj != null) {
					listView.setEmptyView(rootView.findViewById(R.id.empty));
					MainInfo info = SaiRequest.getInfoSai((String) msg.obj,
							SaiItem.class);
					if (info != null) {
						// isfinal "0" allows pulling from both ends, so a pull-up can request the
						// next page; any other value allows only pull-down.
						if (info.getIsfinal().equals("0")) {
							listView.setMode(Mode.BOTH);
						} else {
							listView.setMode(Mode.PULL_FROM_START);
						}
						List<Object> mlist = info.getMlist();
						// An empty first page empties the list; an empty later page leaves the
						// list as it was, and pageIndex stays advanced.
						if (mlist == null || mlist.isEmpty()) {
							if (pageIndex == 1) {
								dataList.clear();
							}
						} else {
							if (pageIndex == 1) {
								if (!dataList.isEmpty()) {
									dataList.clear();
								}
								dataList = mlist;
							} else {
								dataList.addAll(mlist);
							}
						}
					}
				}
				adapter.notifyDataSetChanged();
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 10 with RESULT_OK reloads from page 1: the mode is set to pull-from-start
		// first because onRefresh reads the current mode to reset pageIndex.
		if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
			listView.setMode(Mode.PULL_FROM_START);
			listView.setRefreshing();
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		String label = DateUtils.formatDateTime(getActivity(),
				System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		// A pull-down always asks for page 1; after page 2, a pull-up asks for page 3.
		if (refreshView.getCurrentMode() == Mode.PULL_FROM_START) {
			pageIndex = 1;
		} else {
			pageIndex++;
		}
		SaiRequest.GetInfoNew(getActivity(), pageIndex, false, handler);
	}

	class MatchAdapter extends BaseAdapter {

		private Context context;

		public MatchAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			return dataList.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the SaiItem at that position.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Remembered so imageHandler can search the list for the row that should receive a
			// loaded banner.
			this.parent = parent;
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_sai, null);
				holder = new ViewHolder();
				holder.titleText = (TextView) convertView
						.findViewById(R.id.tv_title);
				holder.timeText = (TextView) convertView
						.findViewById(R.id.tv_time);
				holder.matchTimeText = (TextView) convertView
						.findViewById(R.id.tv_dingwei);
				holder.dayText = (TextView) convertView
						.findViewById(R.id.tv_tian);
				holder.likeText = (TextView) convertView
						.findViewById(R.id.tv_zan);
				holder.replyText = (TextView) convertView
						.findViewById(R.id.tv_reply);
				holder.addressText = (TextView) convertView
						.findViewById(R.id.tv_addr);
				holder.bannerImage = (ImageView) convertView
						.findViewById(R.id.img);
				android.view.ViewGroup.LayoutParams para;
				para = holder.bannerImage.getLayoutParams();
				// The banner is half as tall as the screen is wide; a width of 1080 gives a height
				// of 540.
				para.height = ScreenUtils.getScreenWidth(getActivity()) / 2;
				holder.bannerImage.setLayoutParams(para);
				holder.statusImage = (ImageView) convertView
						.findViewById(R.id.img_status);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			SaiItem item = (SaiItem) dataList.get(position);
			// States "0" to "3" each pick a status icon; any other value sets none, so a recycled
			// row keeps its previous icon.
			if ("0".equals(item.getState())) {
				holder.statusImage.setImageResource(R.drawable.ic_shend);
			} else if ("1".equals(item.getState())) {
				holder.statusImage.setImageResource(R.drawable.ic_shing);
			} else if ("2".equals(item.getState())) {
				holder.statusImage.setImageResource(R.drawable.ic_shstart);
			} else if ("3".equals(item.getState())) {
				holder.statusImage.setImageResource(R.drawable.ic_shwei);
			}
			holder.titleText.setText(item.getTitle());
			holder.timeText.setText(item.getStartday() + "  -  "
					+ item.getEndday());
			if (!CommonUtils.StrIsNull(item.getAddress())) {
				holder.addressText.setText(item.getAddress());
			} else {
				holder.addressText.setText("暂无具体地址");
			}
			holder.matchTimeText.setText(item.getMstartday() + "  -  "
					+ item.getMendday());
			holder.likeText.setText(item.getLike_count());
			holder.replyText.setText(item.getComment_count());

			// Emptied on every draw so a recycled row shows no old text.
			holder.dayText.setText("");
			// 加载背景图片
			if (!TextUtils.isEmpty(item.getBanner())) {
				// The tag is the banner URL with the position appended, so banner "b.jpg" at
				// position 4 gives "b.jpg4", and the same image in two rows yields two distinct
				// tags.
				holder.bannerImage.setTag(item.getBanner() + position);
				BitmapLoader.loadBitmap(getActivity(), item.getBanner(), true,
						position, imageHandler);
			} else {
				holder.bannerImage.setImageResource(R.drawable.ic_default);
			}
			return convertView;
		}

		private ViewGroup parent;
		Handler imageHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// Looks for a view in the last list parent whose tag equals the message's "name"
				// value; if no row carries that tag now, for example because it was recycled for
				// another item, the bitmap is not shown.
				ImageView imageView = (ImageView) parent.findViewWithTag(msg
						.getData().get("name"));
				if (imageView != null) {
					imageView.setImageBitmap((Bitmap) msg.obj);
				}
			}
		};

		public final class ViewHolder {
			public ImageView bannerImage;
			public TextView titleText;
			public TextView timeText;
			public TextView addressText;
			public TextView matchTimeText;
			public TextView dayText;
			public TextView likeText;
			public TextView replyText;
			public ImageView statusImage;
		}

	}

}
