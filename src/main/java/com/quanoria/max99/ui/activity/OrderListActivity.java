/*
 * Shows a pull-to-refresh list of orders and opens a detail screen for the tapped row. A type of
 * "0" selects the buyer-side list and detail screen, and any other type selects the anchor side.
 * onRefresh and the status broadcast receiver both request orders through OrderRequests and pass
 * the shared handler. The handler parses each reply, replaces the list when page is 1 or appends
 * to it otherwise, and decides whether pulling from the bottom is allowed. The adapter reads the
 * shared orders field and loads avatars in the background, matching each bitmap to its view by
 * tag.
 */
package com.quanoria.max99.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoria.max99.R;
import com.quanoria.max99.http.api.NewsRequests;
import com.quanoria.max99.http.api.OrderRequests;
import com.quanoria.max99.ui.UserClickListener;
import com.quanoria.max99.ui.model.MainInfo;
import com.quanoria.max99.ui.model.OrderItem;
import com.quanoria.max99.ui.model.UserInfo;
import com.quanoria.max99.ui.widget.CircleImageView;
import com.quanoria.max99.util.BitmapLoader;

import java.util.ArrayList;
import java.util.List;

public class OrderListActivity extends BaseActivity implements View.OnClickListener,PullToRefreshBase.OnRefreshListener<ListView>{
	PullToRefreshListView listView;
	OrderAdapter adapter;
	UserInfo userInfo;
	OrderListActivity activity;
	TextView titleView,rightView;
	/**
	 * Holds OrderItem objects, cast at each use; a first-page reply swaps in a new list and later
	 * pages are appended to it.
	 */
	List<Object> orders=new ArrayList<Object>();
	/**
	 * type comes from an intent extra and may be null; every check is written "0".equals(type), so
	 * null takes the anchor-side branch.
	 */
	String targetId="",type="0";
	/**
	 * page only tells the handler whether to replace or append; the request itself pages by the id
	 * of the last loaded order.
	 */
	int page=1;
	
	@Override
	public void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_mymsg);
		activity=this;
		userInfo=new UserInfo(this);
		targetId=getIntent().getStringExtra("id");
		type=getIntent().getStringExtra("type");
		titleView=(TextView)findViewById(R.id.tv_title);
		titleView.setText("订单");
		rightView=(TextView)findViewById(R.id.tv_right);
		rightView.setVisibility(View.GONE);
		rightView.setText("服务与反馈");
		listView=(PullToRefreshListView)findViewById(R.id.listview);
		adapter=new OrderAdapter(activity);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(this);

		// Starts the first load: the library shows the header and calls onRefresh, which requests
		// the first page.
		listView.setRefreshing();
		View emptyView=LinearLayout.inflate(activity, R.layout.view_empty, null);
		((TextView)emptyView.findViewById(R.id.tv)).setText("暂无订单");
		listView.setEmptyView(emptyView);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Positions are offset by one, because position 0 is the list header, so tapping
				// position 3 opens orders.get(2).
				if(position>=1){
					if("0".equals(type)){//我买的
						Intent intent=new Intent(activity,OrderInfoActivity.class).putExtra("id", ((OrderItem)orders.get(position-1)).getId()); 
						startActivity(intent);
					}else{
						Intent intent=new Intent(activity,OrderAnchorInfoActivity.class).putExtra("id", ((OrderItem)orders.get(position-1)).getId()); 
						startActivity(intent);
					}
					
				}
				
			}
		});
		// Any broadcast with this action reloads the first page, whichever order changed.
		IntentFilter filter=new IntentFilter("ORDER_STATUS_BROADCAST");
		registerReceiver(statusReceiver, filter);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with registerReceiver in onCreate; a receiver left registered keeps this activity
		// reachable after it is destroyed.
		unregisterReceiver(statusReceiver);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}
	
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Stamps the pull header with the current date and time as the last-updated label.
		String label = DateUtils.formatDateTime(activity, System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME| DateUtils.FORMAT_SHOW_DATE| DateUtils.FORMAT_ABBREV_ALL);
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

		// Pulling from the top sends "0" as the paging cursor and resets page; pulling from the
		// bottom sends the last loaded order's id.
		if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {// 加载最新
			page=1;
			if("0".equals(type)){
				OrderRequests.getUserOrderList(activity, "0", false, handler);
			}else{
				OrderRequests.getAnchorOrderList(activity, "0", false, handler);
			}
		} else {
			// Pulling from the end is only possible after a reply set mode BOTH, and page above 1
			// makes the handler append.
			page++;
			if("0".equals(type)){
				OrderRequests.getUserOrderList(activity, ((OrderItem)orders.get(orders.size()-1)).getId(), false, handler);
			}else{
				OrderRequests.getAnchorOrderList(activity, ((OrderItem)orders.get(orders.size()-1)).getId(), false, handler);
			}
		
		}

	}
	
	/**
	 * what 1 carries the order-list reply; onRefreshComplete runs first so the header closes even
	 * when the body is null or fails to parse.
	 */
	Handler handler=new Handler(){
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					listView.onRefreshComplete();
					if(msg.obj!=null){
						MainInfo info=(MainInfo)NewsRequests.getInfo(activity,(String)msg.obj, OrderItem.class);
						if(info!=null){
							// With isfinal "0" both directions are enabled; for example, a first
							// page with isfinal "0" lets the user pull up, which sets page 2 and
							// appends the next batch.
							if(info.getIsfinal().equals("0")){//是否最后,如果是最后的,就不用上拉加载了
								listView.setMode(PullToRefreshBase.Mode.BOTH);
							}else{
								listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
							}
							if(info.getMlist()!=null){
								if(page==1){
									// The field is reassigned rather than filled, and this works
									// because the adapter reads the orders field on every call.
									orders=info.getMlist();
								}else{
									orders.addAll(info.getMlist());
								}
							}
						}
					}
					// Runs even when parsing failed, so the list redraws with whatever it already
					// holds and the empty view shows if that is nothing.
					adapter.notifyDataSetChanged();
					break;
				default:
					break;
				}
			};
	};
	
	private BroadcastReceiver statusReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// reloading from the first page replaces the list instead of appending to it
			page=1;
			if("0".equals(type)){
				OrderRequests.getUserOrderList(activity, "0", false, handler);
			}else{
				OrderRequests.getAnchorOrderList(activity, "0", false, handler);
			}
		}
	};
	
	/**
	 * Counts rows from the shared orders list; getItem and getItemId both return the position, not
	 * the order.
	 */
	public class OrderAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return orders.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder=null;
			// Kept so imageHandler can search this parent for an avatar by tag.
			this.parent = parent;
			if(convertView==null){
				holder=new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.item_order, null);
				holder.title=(TextView)convertView.findViewById(R.id.tv_title);
				holder.status=(TextView)convertView.findViewById(R.id.tv_status);
				holder.info=(TextView)convertView.findViewById(R.id.tv_info);
				holder.avatar=(CircleImageView)convertView.findViewById(R.id.img_user);
				convertView.setTag(holder);
			}else{
				holder=(ViewHolder)convertView.getTag();
			}
			
			final OrderItem order=(OrderItem)orders.get(position);
			holder.status.setText(order.getStatusDesc());
			// Status "3" is drawn gray with the order's money added. The money string goes through
			// integer division by 100, so "2550" shows as 25元.
			if("3".equals(order.getStatus())){
				holder.info.setText("下单时间:"+order.getCreatetime()+" 金额:"+Integer.valueOf(order.getMoney())/100+"元");
				holder.info.setTextColor(getResources().getColor(R.color.gray1));
				holder.status.setTextColor(getResources().getColor(R.color.gray1));
				holder.status.setBackgroundResource(R.drawable.bg_order_txt_gray);
			}else if("4".equals(order.getStatus())){
				holder.info.setText("开始时间:"+order.getBegintime());
				holder.info.setTextColor(getResources().getColor(R.color.blue));
				holder.status.setTextColor(getResources().getColor(R.color.blue));
				holder.status.setBackgroundResource(R.drawable.bg_order_txt_bule);
			}else if("0".equals(order.getStatus())){
				holder.info.setText("下单时间:"+order.getCreatetime());
				holder.info.setTextColor(getResources().getColor(R.color.blue));
				holder.status.setTextColor(getResources().getColor(R.color.blue));
				holder.status.setBackgroundResource(R.drawable.bg_order_txt_bule);
			}else if("1".equals(order.getStatus())){
				holder.info.setText("接单时间:"+order.getAcceptedtime());
				holder.info.setTextColor(getResources().getColor(R.color.blue));
				holder.status.setTextColor(getResources().getColor(R.color.blue));
				holder.status.setBackgroundResource(R.drawable.bg_order_txt_bule);
			}else if("5".equals(order.getStatus())){
				holder.info.setText("接单时间:"+order.getAcceptedtime());
				holder.info.setTextColor(getResources().getColor(R.color.blue));
				holder.status.setTextColor(getResources().getColor(R.color.blue));
				holder.status.setBackgroundResource(R.drawable.bg_order_txt_bule);
			}else{
				holder.info.setText("下单时间:"+order.getCreatetime());
				holder.info.setTextColor(getResources().getColor(R.color.gray1));
				holder.status.setTextColor(getResources().getColor(R.color.gray1));
				holder.status.setBackgroundResource(R.drawable.bg_order_txt_gray);
			}
			
			// A buyer sees the seller's name and avatar, and the other side sees the buyer's.
			if("0".equals(type)){//我买的
				holder.title.setText("与 "+order.getSellername()+" 一起玩的订单");
				// Tagging with the image URL plus the position gives each row its own tag, which
				// imageHandler uses to find the view when a bitmap arrives.
				holder.avatar.setTag(order.getSellerimg()+position);
				BitmapLoader.loadBitmap(context, order.getSellerimg(), true, position,imageHandler);
				holder.avatar.setOnClickListener(new UserClickListener(context, order.getSelleruid()).listener);
			}else{//我卖的
				holder.title.setText("与 "+order.getBuyname()+" 一起玩的订单");
				holder.avatar.setTag(order.getBuyimg()+position);
				BitmapLoader.loadBitmap(context, order.getBuyimg(), true, position,imageHandler);
				holder.avatar.setOnClickListener(new UserClickListener(context, order.getBuyuid()).listener);
			}
			
			return convertView;
		}
		
		private Context context;
		ViewGroup parent;
		
		public OrderAdapter(Context context) {
			this.context = context;
		}
		
		public final class ViewHolder {
			public TextView title,status,info;
			public CircleImageView avatar;
		}
		
		/**
		 * Looks up the avatar by the "name" value in the message data; if no view under parent
		 * carries that tag, the bitmap is dropped.
		 */
		Handler imageHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				ImageView img = (ImageView) parent.findViewWithTag((msg.getData()).get("name"));
				if (img != null) {
					img.setImageBitmap((Bitmap)msg.obj);
				}
			}
		};
		
	}
	

}
