/*
 * Lists live streams for one category id in a pull-to-refresh grid with page-based loading.
 * onRefresh chooses the page and requests it; mhandler parses the reply, swaps or appends mList2
 * and toggles pull-up paging; MyAdapter draws each LiveItem and loads its two images
 * asynchronously. mList2 and page are shared by all three, and page must be set before the request
 * whose reply reads it.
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
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.quanoria.max99.ui.model.LiveItem;
import com.quanoria.max99.ui.model.MainInfo;
import com.quanoria.lol.network.LiveReq;
import com.quanoria.lol.network.NewsReq;
import com.quanoria.lol.until.AsynImageLoader;
import com.quanoria.max99.ui.widget.CircleImageView;
import com.quanoria.max99.R;

import java.util.ArrayList;
import java.util.List;

public class LiveGridActivity extends BaseActivity implements OnRefreshListener<GridView> {

	PullToRefreshGridView mlistview;
	LiveGridActivity mContext;
	/**
	 * Holds LiveItem objects only; the adapter and the click handler cast each entry to LiveItem.
	 */
	List<Object> mList2 = new ArrayList<Object>();
    /**
     * This is a 1-based page number: a pull from the top resets it to 1, and a pull from the
     * bottom increments it.
     */
    int page = 1; 
    ImageButton img_left;
    TextView  tv_top_title;
    MyAdapter myAdapter;
    String id="";
    String name="";
	public class MyAdapter extends BaseAdapter {
		private Context context;

		public MyAdapter(Context c) {

			context = c;

		}

		@Override
		public int getCount() {
			return mList2.size();

		}

		@Override
		public Object getItem(int position) {

			// Returns the position rather than the data item; callers read mList2 directly
			// instead.
			return position;

		}

		@Override
		public long getItemId(int position) {

			return position;

		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder;
			// The parent is stored so mHandler can later search the grid for the ImageView
			// awaiting a bitmap.
			father = parent;
			if (convertView == null) {

				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_grid_live, null);
				holder = new ViewHolder();
				holder.tv_title = (TextView) convertView
						.findViewById(R.id.tv_title);
				holder.tv_playcount = (TextView) convertView
						.findViewById(R.id.tv_playcount);
				holder.tv_name = (TextView) convertView
						.findViewById(R.id.tv_name);				
				holder.img_live = (ImageView) convertView
						.findViewById(R.id.img_live);
				holder.img = (ImageView) convertView
						.findViewById(R.id.img);	
				holder.img_user = (CircleImageView) convertView
						.findViewById(R.id.img_user);				
				
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			LiveItem vItem = (LiveItem) mList2.get(position);
			// An online value of "0" hides the live badge; any other value shows it.
			if("0".equals(vItem.getOnline()))
				holder.img_live.setVisibility(View.GONE);
			else
				holder.img_live.setVisibility(View.VISIBLE);
			
			holder.tv_title.setText(vItem.getTitle());
			holder.tv_name.setText(vItem.getLivestar());
			holder.tv_playcount.setText(vItem.getNums());		
			
			// Each image view is tagged with its URL plus position, for example "a.jpg" at
			// position 3 gives "a.jpg3". A recycled cell is re-tagged here, so a late bitmap for
			// its old row finds no match.
			holder.img.setTag(vItem.getThumb() + position);
			AsynImageLoader.loadBitmap(mContext, vItem.getThumb(), true,
					position, mHandler);		
			
			holder.img_user.setTag(vItem.getAvatar() + position);
			AsynImageLoader.loadBitmap(mContext, vItem.getAvatar(), true,
					position, mHandler);					
			return convertView;
		}

		private ViewGroup father;

		private Handler mHandler = new Handler() {
			public void handleMessage(android.os.Message msg) {
				// Looks the view up by the "name" value in the message. If no view in the grid
				// carries that tag, for example because it was scrolled away or recycled, img is
				// null and the bitmap is dropped.
				ImageView img = (ImageView) father.findViewWithTag(msg.getData()
						.get("name"));
				if (img != null)
					img.setImageBitmap((Bitmap) msg.obj);
			};
		};

		public final class ViewHolder {
			public CircleImageView img_user;
			public ImageView img,img_live;
			public  TextView tv_title, tv_name, tv_playcount;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_videolist);
		mContext = this;
		id = getIntent().getStringExtra("id");
		name = getIntent().getStringExtra("name");
		findViewById(R.id.img_left).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tv_top_title =(TextView) findViewById(R.id.tv_top_title);
		tv_top_title.setText(name);
		mlistview = (PullToRefreshGridView) findViewById(R.id.gridview);
		// The grid starts with only pull-to-refresh enabled; mhandler enables pull-up once the
		// server says more pages exist.
		mlistview.setMode(Mode.PULL_FROM_START);
		mlistview.setOnRefreshListener(this);


		myAdapter = new MyAdapter(this);
		mlistview.setAdapter(myAdapter);

		// setRefreshing triggers onRefresh, which performs the first load of page 1.
		mlistview.setRefreshing();
		mlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Positions index straight into mList2, so the list must not change between
				// drawing and the click.
				LiveItem vItem = (LiveItem) mList2.get(position);
				Intent i = new Intent(mContext, LivePlayActivity.class);
				i.putExtra("id", vItem.getId());
				startActivity(i);
			}
		});
	}

	@Override
	public void onRefresh(PullToRefreshBase<GridView> refreshView) {
		String label = DateUtils.formatDateTime(this,
				System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);

		// 下拉或上拉时显示最后刷新时间，自定义格式
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		// Example: after page 2 is loaded, a pull from the bottom requests page 3, while a pull
		// from the top starts over at 1.
		if (refreshView.getCurrentMode() == Mode.PULL_FROM_START) {
			page = 1;
		} else {
			page++;
		}
		LiveReq.GetInfo(mContext, id,page,false, mhandler);
	}

	Handler mhandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			
			case 2:
				// The refresh indicator is stopped before parsing, so it also stops when the reply
				// is null or unparseable.
				mlistview.onRefreshComplete();
				if (msg.obj != null) {
					MainInfo vInfo = NewsReq.getInfo(mContext,
							(String) msg.obj, LiveItem.class);
					if (vInfo != null) {
						// An isfinal of "0" means more pages remain, so BOTH enables pull-up
						// loading; otherwise only refresh is allowed.
						if (vInfo.getIsfinal().equals("0"))
							mlistview.setMode(Mode.BOTH);
						else
							mlistview.setMode(Mode.PULL_FROM_START);
						if (vInfo.getMlist() != null) {
							// Page 1 replaces the list, which drops stale rows after a refresh;
							// later pages are appended. Example: 20 items, then a page of 20 more,
							// gives 40.
							if (page == 1)
								mList2 = vInfo.getMlist();
							else
								mList2.addAll(vInfo.getMlist());
						}
					}
				}
				// The grid is notified even when nothing changed, so a failed reply still redraws
				// it from the current list.
				myAdapter.notifyDataSetChanged();
				break;

			}

			super.handleMessage(msg);
		}

	};
}
