/*
 * Shows a pull-to-refresh feed of DtItem entries in one of three modes, chosen by the rb1–rb3
 * buttons. When a mode cannot or does not show entries, it fills emptyContainer with a placeholder
 * view instead. A pull or setRefreshing call reaches onRefresh, which sets page and calls getinfo.
 * getinfo picks a DynamicApi request by feedType and hands it the shared handler, whose msg.what
 * cases replace or extend items, or switch to the hot-tag picker. Picks from that picker go out
 * through DynamicRequest.addtag, and success starts a fresh refresh. Mode buttons must clear items
 * before refreshing, because page, feedType and items are shared by all these paths.
 */
package com.quanoria.max99.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.Fragment;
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
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoria.max99.R;
import com.quanoria.max99.http.api.DynamicApi;
import com.quanoria.max99.http.api.NewsRequests;
import com.quanoria.max99.http.api.DynamicRequest;
import com.quanoria.max99.ui.activity.SendPostActivity;
import com.quanoria.max99.ui.adapter.DynamicAdapter;
import com.quanoria.max99.ui.model.DtItem;
import com.quanoria.max99.ui.model.MainInfo;
import com.quanoria.max99.ui.model.TagItem;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.ui.widget.MyGridView;
import com.quanoria.max99.util.ActivityUtil;
import com.quanoria.max99.util.BitmapLoader;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DtFragment extends Fragment implements View.OnClickListener,
		PullToRefreshBase.OnRefreshListener<ListView> {

	DynamicAdapter adapter;
	PullToRefreshListView listView;
	UserInfo userInfo;
	Context context;
	PrefsHelper prefs;
	/**
	 * The handler replaces this reference on page 1, so it is passed to adapter.setmlist again
	 * after every load.
	 */
	List<Object> items = new ArrayList<Object>();
	/**
	 * A value of 1 restarts the feed; onRefresh raises it for loads from the end, and getinfo then
	 * reads cursor data from the last item.
	 */
	int page = 1;
	private ImageView circleButton;
	private View rootView;
	LinearLayout emptyContainer;
	/**
	 * Set to 1, 2 or 3 by the mode buttons; starting at 2 makes the first refresh from
	 * onCreateView load the rb2 feed.
	 */
	int feedType = 2;
	TagAdapter hotTagAdapter;

	/**
	 * Used when an empty first page arrives for feedType 3; pulling stays disabled until a mode
	 * button sets PULL_FROM_START again.
	 */
	public void InitGz() {
		emptyContainer.setVisibility(View.VISIBLE);
		emptyContainer.removeAllViews();
		listView.onRefreshComplete();
		listView.setMode(PullToRefreshBase.Mode.DISABLED);

		View v2 = View.inflate(context,
				R.layout.view_dt_local, null);
		v2.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		TextView tv = (TextView) v2.findViewById(R.id.tv);
		tv.setText("您还没有关注好友~");
		emptyContainer.addView(v2);
	}

	/**
	 * Filled by handler case 3 and read by position in TagAdapter; each entry's isSelect is "1" or
	 * "0".
	 */
	List<TagItem> tagList = new ArrayList<TagItem>();

	/**
	 * The grid starts empty and fills only when the hotTagList1 reply reaches handler case 3 and
	 * notifies hotTagAdapter.
	 */
	public void InitHotTag() {
		emptyContainer.setVisibility(View.VISIBLE);
		emptyContainer.removeAllViews();
		listView.setMode(PullToRefreshBase.Mode.DISABLED);

		View v2 = View.inflate(context,
				R.layout.view_addtag, null);
		v2.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		MyGridView gridview = (MyGridView) v2.findViewById(R.id.gridview);
		hotTagAdapter = new TagAdapter(context);
		gridview.setAdapter(hotTagAdapter);
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				TagItem item = tagList.get(position);
				if (item.getIsSelect().equals("1")) {
					item.setIsSelect("0");
				} else {
					item.setIsSelect("1");
				}
				hotTagAdapter.notifyDataSetChanged();
			}
		});
		v2.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Joins selected ids with commas: picking tags 4, 9 and 12 gives "4,9,12,". Fewer
				// than three picks only shows a toast and sends nothing.
				int count = 0;
				selectedTagIds = "";
				for (int i = 0; i < tagList.size(); i++) {
					if (tagList.get(i).getIsSelect().equals("1")) {
						count++;
						selectedTagIds = selectedTagIds + tagList.get(i).getId()
								+ ",";
					}
				}
				if (count<3) {
					Toast.makeText(context, "请至少选择三个标签", Toast.LENGTH_SHORT).show();
				}else {
					// count is at least 3 here, so the string is non-empty and ends with the comma
					// being cut, leaving "4,9,12".
					selectedTagIds = selectedTagIds.substring(0,selectedTagIds.length()-1);
					DynamicRequest.addtag(context, selectedTagIds,"", true, handler);
				}
			}
		});
		emptyContainer.addView(v2);
		DynamicRequest.hotTagList1(context, true, handler);
	}

	/**
	 * Shown for feedType 1 when no radius is stored; a tap anywhere on it opens the system
	 * location settings. Unlike the other placeholders, it leaves the pull mode as it was.
	 */
	public void InitLocal() {
		emptyContainer.removeAllViews();
		emptyContainer.setVisibility(View.VISIBLE);
		listView.onRefreshComplete();
		View v2 = View.inflate(context,
				R.layout.view_dt_local, null);
		v2.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		v2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent settingsIntent = new Intent(
						Settings.ACTION_LOCATION_SOURCE_SETTINGS);
				startActivity(settingsIntent);
			}
		});
		emptyContainer.addView(v2);
	}

	/**
	 * Each mode button hides any placeholder, empties the list and calls setRefreshing. In
	 * PULL_FROM_START mode that leads through onRefresh to a page-1 request for the new feedType.
	 */
	public void InitViewTop() {
		circleButton = (ImageView) rootView.findViewById(R.id.iv_circle);
		circleButton.setOnClickListener(this);
		rootView.findViewById(R.id.rb1).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						emptyContainer.setVisibility(View.GONE);
						feedType = 1;
						listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
						items.clear();
						adapter.notifyDataSetChanged();
						listView.setRefreshing();
					}
				});
		rootView.findViewById(R.id.rb2).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						emptyContainer.setVisibility(View.GONE);
						feedType = 2;
						listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
						items.clear();
						adapter.notifyDataSetChanged();
						listView.setRefreshing();
					}
				});
		rootView.findViewById(R.id.rb3).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						emptyContainer.setVisibility(View.GONE);
						feedType = 3;
						listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
						items.clear();
						adapter.notifyDataSetChanged();
						listView.setRefreshing();
					}
				});
	}

	String selectedTagIds = "";
	
	/**
	 * What 0 only ends the spinner, 1 carries a feed reply as a JSON string, 3 the hot-tag list
	 * and 2 the addtag result.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {

			switch (msg.what) {
			case 0:
				listView.onRefreshComplete();
				break;
			case 1:
				listView.onRefreshComplete();
				// Parsing is skipped when there is no body or no activity, but the adapter is
				// still rebound below.
				if (msg.obj != null && getActivity() != null) {
					try {
						JSONObject jsonObject = new JSONObject((String) msg.obj);
						// A res of "100" diverts to the tag picker instead of a feed; a parse
						// failure here falls through to normal feed parsing.
						if (!jsonObject.isNull("res")) {
							if (jsonObject.getString("res").equals("100")) {
								InitHotTag();
								return;
							}
						}
					} catch (JSONException e1) {
						e1.printStackTrace();
					}
					MainInfo info = NewsRequests.getInfo(getActivity(),
							(String) msg.obj, DtItem.class);
					if (info != null) {
						// Only isfinal "0" enables BOTH, which lets a pull from the end advance
						// page; any other value allows refresh from the top only.
						if (info.getIsfinal().equals("0"))
							listView.setMode(PullToRefreshBase.Mode.BOTH);
						else
							listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
						if (info.getMlist() != null) {
							// Page 1 replaces the whole list and later pages append, so older
							// entries keep their order.
							if (page == 1) {
								items = info.getMlist();
							} else {
								items.addAll(info.getMlist());
							}
						}
					}
					// Only feedType 3 turns an empty first page into a placeholder; the other
					// modes show an empty list.
					if (page == 1 && feedType == 3 && items.size() == 0) {
						InitGz();
					}
				}
				adapter.setmlist(items);
				adapter.notifyDataSetChanged();
				break;
			// The hot-tag guide's tags (hotTagList1), none chosen yet.
			case 3:
				try {
					// Every tag starts unselected each time the list loads, so earlier picks are
					// dropped.
					JSONArray tags = new JSONObject((String) msg.obj).getJSONArray("res");
					tagList.clear();
					for (int i = 0; i < tags.length(); i++) {
						TagItem tag = (TagItem) NewsRequests.Reflect(tags.getJSONObject(i), TagItem.class);
						tag.setIsSelect("0");
						tagList.add(tag);
					}
					hotTagAdapter.notifyDataSetChanged();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			// The chosen tags are saved (addtag), so the hot feed can load.
			case 2:
				// Only when NewsRequests.getMsg returns true is the picker hidden and a page-1
				// reload of the current feedType started.
				if (NewsRequests.getMsg(getActivity(), msg)) {
					emptyContainer.setVisibility(View.GONE);
					listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
					listView.setRefreshing();
				}
				break;

			default:
				break;
			}

			super.handleMessage(msg);
		}
	};

	/**
	 * Page 1 sends "0", or empty strings for feedType 1, as the cursor. Later pages read the last
	 * item, so items must be non-empty whenever page is above 1.
	 */
	public void getinfo() {
		if (feedType == 1) {
			// 本地
			if (prefs.getValue("rad", "0.0").equals("0.0")) {
				InitLocal();
			} else {
				if (page == 1) {
					DynamicApi.Get1(getActivity(), "", "", false, handler);
				} else {
					// 收集与最后一条距离相同的所有条目 id
					String lastId = "";
					// The cursor is the last item's distance plus the ids of all items sharing it:
					// with a(1.2), b(3.5), c(3.5), it sends "b,c" and "3.5".
					String maxSimilar = ((DtItem) items.get(items.size() - 1))
							.getDistance();
					for (int i = 0; i < items.size(); i++) {
						DtItem item = (DtItem) items.get(i);
						if (item.getDistance().equals(maxSimilar)) {
							lastId = lastId + item.getId() + ",";
						}
					}
					lastId = lastId.substring(0, lastId.length() - 1);
					DynamicApi.Get1(getActivity(), lastId, maxSimilar, false,
							handler);
				}
			}
		} else if (feedType == 2) {
			if (page == 1) {
				// Get2 also receives the page number as a string, unlike Get3.
				DynamicApi.Get2(getActivity(), "0", page + "", false, handler);
			} else {
				DynamicApi.Get2(getActivity(),
						((DtItem) items.get(items.size() - 1)).getId(),
						page + "", false, handler);
			}
		} else if (feedType == 3) {
			// 关注
			if (page == 1) {
				DynamicApi.Get3(getActivity(), "0", false, handler);
			} else {
				DynamicApi.Get3(getActivity(),
						((DtItem) items.get(items.size() - 1)).getId(), false,
						handler);
			}
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	// 点击动态发送按钮
	@Override
	public void onClick(View v) {
		// Logged-out users get no navigation from the post button.
		if (CommonUtils.islogin(context)) {
			ActivityUtil
					.gotoActivity(getActivity(), SendPostActivity.class, false);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is built once and reused, so the initial setRefreshing runs only on first
		// creation. A view can have only one parent, so the kept view is detached from its old one
		// before being returned.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_dt, container, false);
			context = getActivity();
			emptyContainer = (LinearLayout) rootView.findViewById(R.id.ll);
			listView = (PullToRefreshListView) rootView
					.findViewById(R.id.listview);
			prefs = new PrefsHelper(context);
			userInfo = new UserInfo(context);

			listView.setOnRefreshListener(this);
			adapter = new DynamicAdapter(getActivity(), items);

			listView.setAdapter(adapter);
			InitViewTop();
			listView.setRefreshing();
		}
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		String label = DateUtils.formatDateTime(getActivity(),
				System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);

		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

		// PULL_FROM_START restarts at page 1, while a pull from the end, possible only in BOTH
		// mode, moves to the next page.
		if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
			page = 1;
		} else
			page++;
		getinfo();
	}

	/**
	 * getItem returns the position rather than the tag; callers read tagList directly.
	 */
	public class TagAdapter extends BaseAdapter {
		private Context context;

		public TagAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			return tagList.size();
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
		 * The latest parent passed to getView, searched by imageHandler for the view that should
		 * receive a bitmap.
		 */
		ViewGroup parentGroup;

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder = null;
			parentGroup = parent;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_hot_tag, null);
				holder = new ViewHolder();
				holder.text = (TextView) convertView.findViewById(R.id.tv);
				holder.image = (ImageView) convertView.findViewById(R.id.img);
				holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			final TagItem item = tagList.get(position);
			// imageHandler finds its target by matching this tag against the "name" value in its
			// message, so the tag must equal what BitmapLoader sends for this url and position.
			holder.image.setTag(item.getImgsrc() + position);
			holder.text.setText(item.getName());
			BitmapLoader.loadBitmap(context, item.getImgsrc(), true, position,
					imageHandler);
			if (item.getIsSelect().equals("1")) {
				holder.checkBox.setChecked(true);
			} else {
				holder.checkBox.setChecked(false);
			}
			return convertView;
		}

		Handler imageHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				Bundle data = msg.getData();
				ImageView img = (ImageView) parentGroup.findViewWithTag(data
						.get("name"));
				// A null means no view under parentGroup carries that tag now, so the bitmap is
				// dropped.
				if (img != null) {
					img.setImageBitmap((Bitmap) msg.obj);
				}
			}
		};

		public final class ViewHolder {
			public ImageView image;
			public CheckBox checkBox;
			public TextView text;
		}

	}
}
