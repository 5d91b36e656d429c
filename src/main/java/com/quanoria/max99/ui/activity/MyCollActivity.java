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
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoria.max99.R;
import com.quanoria.max99.http.api.CollectionRequest;
import com.quanoria.max99.http.api.DynamicApi;
import com.quanoria.max99.http.api.NewsRequests;
import com.quanoria.max99.thirdparty.face.FaceManager;
import com.quanoria.max99.ui.model.CollItem;
import com.quanoria.max99.ui.model.MainInfo;
import com.quanoria.max99.util.BitmapLoader;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.OnFinishClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Paged list of favourites, with an edit mode for selecting and deleting several at once.
 */
public class MyCollActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView> {

	MyCollActivity activity;
	CollectionAdapter adapter;
	PullToRefreshListView listView;
	TextView editButton;
	LinearLayout bottomLayout;
	List<Object> items = new ArrayList<Object>();
	/**
	 * Used as a set of selected item ids; the values are unused.
	 */
	HashMap<String, String> selectedIds = new HashMap<String, String>();
	
	/**
	 * 0 is normal browsing, 1 is selecting for deletion.
	 */
	int editMode=0;
	int page = 1;
	String selectedIdList = "";
	
	Handler messageHandler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			MainInfo info;
			switch(msg.what){
				case 1:
					listView.onRefreshComplete();
					if (msg.obj!=null) {
						info = NewsRequests.getInfo(activity, (String) msg.obj, CollItem.class);
						if (info!=null) {
							// isfinal "0" means more pages exist, so pull-up loading is enabled;
							// otherwise only pull-down is allowed.
							if (info.getIsfinal().equals("0")) {
								listView.setMode(PullToRefreshBase.Mode.BOTH);
							}else {
								listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
							}
							if (info.getMlist()!=null) {
								// Page 1 replaces the list and later pages append. A null mlist
								// leaves the list unchanged.
								if (page==1) {
									items = info.getMlist();
								}else {
									items.addAll(info.getMlist());
								}
							}
						}
					}
					adapter.notifyDataSetChanged();
					break;
				case 6:// 删除收藏
					// After a successful delete: leave edit mode, drop the selection and reload
					// from page 1.
					if (NewsRequests.getMsg(activity, msg)) {
						showToast("删除成功~");
						editMode = 0;
						editButton.setText("编辑");
						bottomLayout.setVisibility(View.GONE);
						selectedIds.clear();
						page=1;
						listView.setRefreshing();
					}
					break;
			}
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_mycoll);
		
		activity = this;
		bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);
		findViewById(R.id.tv_del).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Rebuilt on each press with a leading comma; ids 3 and 7 give ",3,7" in HashMap
				// order. An empty selection stays "" and only shows a hint.
				selectedIdList = "";
				for (Object obj : selectedIds.keySet()) {
					selectedIdList+=","+obj;
				}
				if (CommonUtils.StrIsNull(selectedIdList)) {
					showToast("请选择删除项~");
				}else {
					CommonUtils.createDoubleButtonDialog(activity, "提示", "确认删除收藏", "确定", "取消", new OnFinishClickListener() {
						@Override
						public void onFinishClick() {
							DynamicApi.DelCollAll(activity, selectedIdList, true, messageHandler);
						}
					}, new OnFinishClickListener() {
						@Override
						public void onFinishClick() {
						}
					});
				}
			}
		});
		
		editButton = (TextView) findViewById(R.id.tv_right);
		editButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Edit mode cannot be entered while the list is empty. Leaving it discards the
				// selection.
				if (items.size()==0) {
					showToast("您还没有收藏,赶紧去收藏东西吧~");
				}else {
					if (editMode==0) {
						editMode = 1;
						editButton.setText("完成");
						bottomLayout.setVisibility(View.VISIBLE);
					}else {
						editMode = 0;
						editButton.setText("编辑");
						selectedIds.clear();
						bottomLayout.setVisibility(View.GONE);
					}
					adapter.notifyDataSetChanged();
				}
			}
		});
		
		listView = (PullToRefreshListView) findViewById(R.id.listview);
		
		View emptyView = LinearLayout.inflate(activity, R.layout.view_empty, null);
		((TextView)emptyView.findViewById(R.id.tv)).setText("暂无收藏，赶紧去收藏个东东吧~");
		listView.setEmptyView(emptyView);
		adapter = new CollectionAdapter(activity);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(this);
		listView.setRefreshing();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int index,
					long arg3) {
				// Index 0 is the pull-to-refresh header, so items start at 1.
				if (index>=1) {
					CollItem item = (CollItem) items.get(index-1);
					if (editMode==1) {
						if (selectedIds.containsKey(item.getId())) {
							selectedIds.remove(item.getId());
						}else {
							selectedIds.put(item.getId(), "");
						}
						adapter.notifyDataSetChanged();
					}else {
						CommonUtils.toobcoll(activity, item.getObjectid(), item.getObjecttype());
					}
				}
			}
		});
	}
	
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		String label = DateUtils.formatDateTime(activity, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		// Pull-down restarts at page 1. Pull-up advances page before the request is sent.
		if (refreshView.getCurrentMode()==PullToRefreshBase.Mode.PULL_FROM_START) {
			page=1;
		}else {
			page++;
		}
		CollectionRequest.GetInfo(activity, page, false, messageHandler);
	}
	
	public class CollectionAdapter extends BaseAdapter {

		private Context context;

		public CollectionAdapter(Context context) {
			this.context = context;
		}
		
		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position, not the item.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		
		ViewGroup parentView;

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			CollectionViewHolder holder;
			parentView = parent;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.item_coll, null);
				holder = new CollectionViewHolder();
				holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb);
				holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
				holder.typeView = (TextView) convertView.findViewById(R.id.tv_type);
				holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
				holder.imageView = (ImageView) convertView.findViewById(R.id.img);
				convertView.setTag(holder);
			} else {
				holder = (CollectionViewHolder) convertView.getTag();
			}

			final CollItem item = (CollItem) items.get(position);
			// Rows are recycled, so visibility and checked state are set again from selectedIds on
			// every bind.
			if (editMode==0) {
				holder.checkBox.setVisibility(View.GONE);
			}else {
				holder.checkBox.setVisibility(View.VISIBLE);
				if (selectedIds.containsKey(item.getId())) {
					holder.checkBox.setChecked(true);
				}else {
					holder.checkBox.setChecked(false);
				}
			}
			FaceManager.getInstace().dealExpression_new(activity, item.getContent(), "", holder.titleView, new View.OnClickListener() {	
				@Override
				public void onClick(View v) {
				}
			});
			holder.timeView.setText(item.getAddtime());
			// objecttype must be numeric; Integer.valueOf throws otherwise.
			holder.typeView.setText(CommonUtils.getobtype(Integer.valueOf(item.getObjecttype())));
				
			// The URL plus position tag lets imageHandler find this view when the bitmap arrives.
			holder.imageView.setTag(item.getContentimgs()+position);
			BitmapLoader.loadBitmap(activity, item.getContentimgs(), true, position, imageHandler);
			
			// Toggles the same selection set as a row click in edit mode.
			holder.checkBox.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (selectedIds.containsKey(item.getId())) {
						selectedIds.remove(item.getId());
					}else {
						selectedIds.put(item.getId(), "");
					}
					adapter.notifyDataSetChanged();
				}
			});

			return convertView;
		}
		
		Handler imageHandler = new Handler() {
			public void handleMessage(Message msg) {
				ImageView imageView = (ImageView) parentView.findViewWithTag(msg.getData().get("name"));
				if (imageView != null) {
					imageView.setImageBitmap((Bitmap) msg.obj);
				}
			}
		};

		public final class CollectionViewHolder {
			public TextView titleView;
			public TextView typeView;
			public TextView timeView;
			public ImageView imageView;
			public CheckBox checkBox; 
		}
	}

}
