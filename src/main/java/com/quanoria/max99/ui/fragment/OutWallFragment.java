/*
 * Shows a pull-to-refresh feed of posts in one of three categories picked by the top buttons,
 * loading pages from the server and merging them into one list. A category switch or pull sets
 * page and category, then getinfo sends a request whose reply handler comes from replyHandler,
 * which forwards only the newest reply to handler. handler parses the JSON into MainInfo, sets
 * whether pulling from the end is allowed, replaces or extends dataList, and hands it to the
 * adapter. An empty first page in category 3 swaps in an empty-state view through InitGz. The root
 * view is built once and reused across view recreations.
 */
package com.quanoria.max99.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoria.max99.R;
import com.quanoria.max99.http.api.DynamicApi;
import com.quanoria.max99.http.api.NewsRequests;
import com.quanoria.max99.ui.activity.SendPostActivity;
import com.quanoria.max99.ui.adapter.DynamicAdapter;
import com.quanoria.max99.ui.model.DtItem;
import com.quanoria.max99.ui.model.MainInfo;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.ActivityUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 出墙/发现
 */
public class OutWallFragment extends Fragment implements PullToRefreshBase.OnRefreshListener<ListView> {

	PullToRefreshListView listView;
	View rootView;
	Context context;

	UserInfo userInfo;
	/**
	 * Replaced outright when page 1 arrives, so the adapter must be rebound with setmlist after
	 * each reply rather than relying on the list it was built with.
	 */
	List<Object> dataList = new ArrayList<Object>();
	private ImageView circleButton;
	DynamicAdapter adapter;

	/**
	 * 1 means the first page; each pull from the end adds one, and a pull from the start resets
	 * it.
	 */
	int page = 1;
	/**
	 * Selects the request in getinfo: 1, 2 or 3. Defaults to 2 and is forced to 1 in ownMode.
	 */
	int category = 2;
	/**
	 * Bumped for every request; only a reply carrying the current value is delivered.
	 */
	private int replySerial = 0;

	LinearLayout emptyLayout;
	/**
	 * Set only by the constructor; when true the first category button is shown and selected each
	 * time the view is created.
	 */
	private boolean ownMode = false;

	public OutWallFragment() {
	}

	public OutWallFragment(boolean ownMode) {
		this.ownMode = ownMode;
	}

	/**
	 * what 1 carries the response string in obj; what 0 only ends the refresh indicator.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1://取得数据
				listView.onRefreshComplete();
				// Without an attached activity the reply is not parsed, but the adapter below is
				// still rebound to the current list.
				if (msg.obj != null && getActivity() != null) {
					MainInfo info = (MainInfo) NewsRequests.getInfo(getActivity(), (String) msg.obj, DtItem.class);
					if (info != null) {
						// isfinal "0" means more pages exist, so pulling from the end is enabled;
						// any other value leaves only pull-from-start.
						if (info.getIsfinal().equals("0"))
							listView.setMode(Mode.BOTH);
						else
							listView.setMode(Mode.PULL_FROM_START);

						if (info.getMlist() != null) {
							// Page 1 replaces the list, later pages append: with 10 items shown, a
							// page 2 reply of 10 leaves 20.
							if (page == 1) {
								dataList = info.getMlist();
							} else {
								dataList.addAll(info.getMlist());
							}
						}
					}
					// Only category 3 gets an empty-state view, and only when its first page is
					// empty.
					if (page == 1 && category == 3 && dataList.size() == 0) {
						InitGz();
					}
				}
				
				adapter.setmlist(dataList);
				adapter.notifyDataSetChanged();

				break;
			case 0://listview加载完
				listView.onRefreshComplete();
				break;

			default:
				break;
			}
			super.handleMessage(msg);
		};
	};

	/**
	 * Clears emptyLayout first so repeated calls do not stack views, and disables pulling so the
	 * empty list cannot refresh itself; a category button restores pull-from-start, and getinfo
	 * hides the layout again.
	 */
	public void InitGz() {
		emptyLayout.setVisibility(View.VISIBLE);
		emptyLayout.removeAllViews();
		listView.onRefreshComplete();
		listView.setMode(Mode.DISABLED);
		View view = View.inflate(context, R.layout.view_dt_local, null);
		view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		TextView tv = (TextView) view.findViewById(R.id.tv);
		tv.setText("您还没有关注好友~");
		emptyLayout.addView(view);
	}

	/**
	 * 顶部的按钮
	 */
	public void InitViewTop() {

		 // Opens the post composer only when CommonUtils.islogin returns true; otherwise the tap
		 // does nothing.
		 circleButton = (ImageView) rootView.findViewById(R.id.iv_circle);
		 circleButton.setOnClickListener(new View.OnClickListener() {
		
		 @Override
		 public void onClick(View v) {
		 if (CommonUtils.islogin(context))
		 ActivityUtil.gotoActivity(getActivity(), SendPostActivity.class, false);
		 }
		 });
		 

		// Each category button clears the shared list and sets pull-from-start before
		// setRefreshing, so the refresh it starts resets page to 1 and reloads the chosen
		// category.
		rootView.findViewById(R.id.rb1).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				category = 1;

				listView.setMode(Mode.PULL_FROM_START);
				dataList.clear();
				adapter.notifyDataSetChanged();
				listView.setRefreshing();
			}
		});
		rootView.findViewById(R.id.rb2).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				category = 2;

				listView.setMode(Mode.PULL_FROM_START);
				dataList.clear();
				adapter.notifyDataSetChanged();
				listView.setRefreshing();
				// Only the second and third buttons log an analytics event with their category
				// label.
				MobclickAgent.onEvent(context, "DynamicTopCategoryClick", "出墙");
			}
		});
		rootView.findViewById(R.id.rb3).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				category = 3;

				listView.setMode(Mode.PULL_FROM_START);
				dataList.clear();
				adapter.notifyDataSetChanged();
				listView.setRefreshing();
				MobclickAgent.onEvent(context, "DynamicTopCategoryClick", "广场");
			}
		});
	}
	
	/**
	 * For pages after the first, the last loaded item's id is sent as the cursor, so dataList must
	 * be non-empty then. Category 1 starts from "0", categories 2 and 3 from an empty string, and
	 * category 3 sends no page number.
	 */
	public void getinfo() {
		// 取得消息
		Handler reply = replyHandler();
		if (category == 3) {
			emptyLayout.setVisibility(View.GONE);
			if (page == 1)
				DynamicApi.Get3(getActivity(), "", false, reply);
			else
				DynamicApi.Get3(getActivity(), ((DtItem) dataList.get(dataList.size() - 1)).getId(), false, reply);
		} else if (category == 1) {
			emptyLayout.setVisibility(View.GONE);
			if (page == 1)
				DynamicApi.getOutWall(getActivity(), "0", page + "", false, reply);
			else
				DynamicApi.getOutWall(getActivity(), ((DtItem) dataList.get(dataList.size() - 1)).getId(), page + "", false, reply);
		} else if (category == 2) {
			emptyLayout.setVisibility(View.GONE);
			if (page == 1) {
				DynamicApi.Get2(getActivity(), "", "", false, reply);
			}else {
				DynamicApi.Get2(getActivity(), ((DtItem) dataList.get(dataList.size() - 1)).getId(), page + "", false, reply);
			}
		}
	}
	
	/**
	 * Each call increments replySerial and captures the new value, so a reply to an earlier
	 * request is dropped. Example: tapping two category buttons quickly issues serials 1 and 2;
	 * when reply 1 arrives, 1 is not 2 and it is ignored.
	 */
	private Handler replyHandler() {
		final int serial = ++replySerial;
		return new Handler() {
			public void handleMessage(Message msg) {
				if (serial == replySerial)
					handler.handleMessage(msg);
			}
		};
	}

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Setup and the first load run only on the first call; later calls reuse the cached view
		// and its state.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_outwall, container, false);

			context = getActivity();
			rootView.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					getActivity().finish();
				}
			});
			emptyLayout = (LinearLayout) rootView.findViewById(R.id.ll);
			
			listView = (PullToRefreshListView) rootView.findViewById(R.id.listview);
			userInfo = new UserInfo(context);
			listView.setOnRefreshListener(this);

			adapter = new DynamicAdapter(getActivity(), dataList);
			listView.setAdapter(adapter);
			
			InitViewTop();
			// Starts the first load through onRefresh.
			listView.setRefreshing();
		}

		// 缓存的rootView需要判断是否已经被加过parent， 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		
		// Applied on every view creation; it checks the first button and sets category without
		// clearing the list or refreshing.
		if (ownMode) {
			 rootView.findViewById(R.id.rb1).setVisibility(View.VISIBLE);
			 ((RadioButton)(rootView.findViewById(R.id.rb1))).setChecked(true);
			 category = 1;
		}
		else {
			rootView.findViewById(R.id.rb1).setVisibility(View.GONE);
		}
		
		return rootView;
	}
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {

		
		// Pull from the start reloads page 1; pull from the end requests the next page.
		if (refreshView.getCurrentMode() == Mode.PULL_FROM_START) {
			page = 1;
		} else {
			page ++;
		}
		getinfo();
	}
}
