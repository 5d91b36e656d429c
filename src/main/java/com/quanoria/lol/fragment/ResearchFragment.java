/*
 * Shows a paged list of research items in a pull-to-refresh ListView. onRefresh asks
 * ResearchReq.GetInfo for a page, and mhandler parses the reply into mList2, replacing it on page
 * 1 and appending otherwise, then notifies MyAdapter, which reads mList2 directly. Tapping a row
 * opens ResearchInfoActivity with that item's id, and the like count in a row posts a like for
 * logged-in users. The left button toggles the static menu of MainFragmentActivity.
 */
package com.quanoria.lol.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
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
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoria.lol.activity.MainFragmentActivity;
import com.quanoria.lol.activity.ResearchInfoActivity;
import com.quanoria.max99.ui.model.MainInfo;
import com.quanoria.max99.ui.model.ResearchItem;
import com.quanoria.lol.network.NewsReq;
import com.quanoria.lol.network.ResearchReq;
import com.quanoria.lol.until.AsynImageLoader;
import com.quanoria.lol.until.Until;
import com.quanoria.max99.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class ResearchFragment extends Fragment implements
		OnRefreshListener<ListView> {

	PullToRefreshListView mListView;
	MyAdapter myAdapter;
	ImageButton img_left;

	View rootView;
	/**
	 * Shared by the handler, the adapter and the item click listener. Adapter index i matches list
	 * position i + 1.
	 */
	List<Object> mList2 = new ArrayList<Object>();
	/**
	 * One-based page. It is reset by a pull from the start and advanced by a pull from the end.
	 */
	int page = 1;

	public static ResearchFragment newInstance() {
		ResearchFragment newFragment = new ResearchFragment();
		return newFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
			View view = inflater.inflate(R.layout.fragment_research, null);
			img_left = (ImageButton) view.findViewById(R.id.img_left);
			img_left.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					MainFragmentActivity.menu.toggle();
				}
			});
			mListView = (PullToRefreshListView) view.findViewById(R.id.listview);
			myAdapter = new MyAdapter(getActivity());
			// The adapter is attached before any data exists, so the list shows no rows until the
			// first reply.
			mListView.setAdapter(myAdapter);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The listener is set before setRefreshing so that the first refresh loads page 1.
		mListView.setOnRefreshListener(this);
		mListView.setRefreshing();
		mListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long itemId) {
				// position 0 is the pull-to-refresh header
				if(position>=1){
					Intent i = new Intent(getActivity(),ResearchInfoActivity.class);
					// For example, list position 1 maps to mList2 index 0.
					i.putExtra("id", ((ResearchItem)mList2.get(position-1)).getId());
					startActivity(i);
				}
			}
		});
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		String label = DateUtils.formatDateTime(getActivity(),
				System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);

		// Update the LastUpdatedLabel
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		if (refreshView.getCurrentMode() == Mode.PULL_FROM_START) {
			page = 1;
		} else {
			page++;
		}
		// The reply is handled by mhandler.
		ResearchReq.GetInfo(getActivity(), page, false, mhandler);
	}

	/**
	 * Only message 2, a page of items, is handled; other values pass straight to super.
	 */
	Handler mhandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 2:
				mListView.onRefreshComplete();
				if (msg.obj != null) {
					MainInfo vInfo = NewsReq.getInfo(getActivity(),
							(String) msg.obj, ResearchItem.class);
					if (vInfo != null) {
						if (vInfo.getIsfinal().equals("0")) {
							mListView.setMode(Mode.BOTH);
						} else {
							mListView.setMode(Mode.PULL_FROM_START);
						}
						if (vInfo.getMlist() != null) {
							if (page == 1) {
								// Page 1 adopts the parsed list itself, so later pages are
								// appended into that same list object.
								mList2 = vInfo.getMlist();
							} else {
								mList2.addAll(vInfo.getMlist());
							}
						}
					}
				}
				// Runs even when the reply is null or unparsed, so the current list is redrawn
				// either way.
				myAdapter.notifyDataSetChanged();
				break;
			}
			super.handleMessage(msg);
		};
	};

	public class MyAdapter extends BaseAdapter {

		private Context context;

		public MyAdapter(Context c) {
			context = c;
		}

		public final class ViewHolder {
			public TextView tv_title;
			public TextView tv_time;
			public TextView tv_zan;
			public TextView tv_reply;
			public ImageView img;
		}

		/**
		 * Finds the target row's image by tag inside the last parent seen by getView. When no view
		 * carries the tag in "name", for example after the row was recycled and tagged again, the
		 * bitmap is dropped.
		 */
		Handler mHandler = new Handler() {
			@Override
			public void handleMessage(android.os.Message msg) {
				ImageView img = (ImageView) father.findViewWithTag(msg.getData()
						.get("name"));
				if (img != null) {
					img.setImageBitmap((Bitmap) msg.obj);
				}
			}
		};
		ViewGroup father;

		@Override
		public int getCount() {
			return mList2.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position, not the item. Callers read mList2 themselves.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			father = parent;
			final ViewHolder holder;
			// Rows are inflated only when no recycled view is offered, and a reused row gets its
			// holder back from its tag.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_research, null);
				holder = new ViewHolder();
				holder.tv_title = (TextView) convertView
						.findViewById(R.id.tv_title);

				holder.tv_time = (TextView) convertView
						.findViewById(R.id.tv_time);
				holder.tv_zan = (TextView) convertView.findViewById(R.id.tv_zan);
				holder.tv_reply = (TextView) convertView
						.findViewById(R.id.tv_reply);
				holder.img = (ImageView) convertView.findViewById(R.id.img);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			final ResearchItem vItem = (ResearchItem) mList2.get(position);
			holder.tv_title.setText(vItem.getTitle());
			holder.tv_time
					.setText(vItem.getAddtime());
			holder.tv_zan
					.setText(vItem.getLikecount());
			holder.tv_reply.setText(vItem.getCommentscount());
			// The tag is the banner URL plus the position, for example "x.jpg" at position 3 gives
			// "x.jpg3".
			holder.img.setTag(vItem.getBanner() + position);
			AsynImageLoader.loadBitmap(getActivity(), vItem.getBanner(), true,
					position, mHandler);
			holder.tv_zan.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// A like is sent only when Until.islogin is true.
					if (Until.islogin(getActivity())) {
						ResearchReq.Zan(getActivity(), vItem.getId(),
								true, new Handler() {
									@Override
									public void handleMessage(
											android.os.Message msg) {
										super.handleMessage(msg);
										if (NewsReq
												.getMsg(getActivity(), msg)) {
											Toast.makeText(
													getActivity(),
													"点赞成功~",
													Toast.LENGTH_LONG)
													.show();
											// The shown count becomes the stored like count plus
											// one. vItem is not changed, so binding the row again
											// shows the stored count.
											holder.tv_zan.setText((Integer
													.valueOf(vItem
															.getLikecount()) + 1)
													+ "");
										}
									}
								});
					}
				}
			});
			return convertView;
		}
	}
}
