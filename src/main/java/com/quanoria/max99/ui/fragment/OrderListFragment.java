/*
 * Shows a pull-to-refresh list of orders: the buyer's own orders when userType is "0", the
 * anchor's orders otherwise. onCreateView finds the list, and onActivityCreated sets it up and
 * starts the first load through onRefresh. onRefresh asks OrderRequests for a page and passes the
 * reply to loadHandler. loadHandler parses the reply, replaces or extends the shared orders list,
 * and refreshes OrderAdapter. The adapter draws each OrderItem and loads avatars in the
 * background; imageHandler places each bitmap by finding its view through a tag.
 */
package com.quanoria.max99.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoria.max99.R;
import com.quanoria.max99.http.api.NewsRequests;
import com.quanoria.max99.http.api.OrderRequests;
import com.quanoria.max99.ui.UserClickListener;
import com.quanoria.max99.ui.activity.OrderAnchorInfoActivity;
import com.quanoria.max99.ui.activity.OrderInfoActivity;
import com.quanoria.max99.ui.model.MainInfo;
import com.quanoria.max99.ui.model.OrderItem;
import com.quanoria.max99.ui.widget.CircleImageView;
import com.quanoria.max99.util.BitmapLoader;
import com.quanoria.max99.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The user type is passed through the constructor, which is why the lint check is suppressed; it is
 * kept in the arguments as well, so a fragment the system re-creates reads it again.
 */
@SuppressLint("ValidFragment")
public class OrderListFragment extends Fragment implements OnRefreshListener<ListView> {

	/**
	 * Assigned in onCreateView and set up in onActivityCreated, so the view must exist before the
	 * list is used.
	 */
	PullToRefreshListView listView;
	OrderAdapter adapter;
	
	/**
	 * Holds OrderItem objects, cast on every read. The adapter, the click listener and the
	 * next-page cursor all read from it.
	 */
	List<Object> orders = new ArrayList<Object>();
	/**
	 * Only the value 1 matters: the next reply then replaces orders instead of being appended.
	 */
	int page = 1;
	/**
	 * "0" selects the user request, OrderInfoActivity and the seller fields; any other value
	 * selects the anchor request, OrderAnchorInfoActivity and the buyer fields.
	 */
	String userType = "0";
	
	public static OrderListFragment newInstance(String userType) {
		return new OrderListFragment(userType);
	}

	/**
	 * Used when the system re-creates the fragment; userType is then restored from the arguments
	 * in onCreate.
	 */
	public OrderListFragment() {
	}

	public OrderListFragment(String userType){
		this.userType = userType;
		Bundle args = new Bundle();
		args.putString("userType", userType);
		setArguments(args);
	}
	
	@Override
	public void onActivityCreated(Bundle arg0) {
		super.onActivityCreated(arg0);
		// Starts with pull-down only, since pull-up needs the id of a loaded order as its cursor.
		listView.setMode(Mode.PULL_FROM_START);
		listView.setOnRefreshListener(this);
		View emptyView = LinearLayout.inflate(getContext(),R.layout.view_empty, null);
		((TextView) emptyView.findViewById(R.id.tv)).setText("暂无订单");
		listView.setEmptyView(emptyView);
		adapter = new OrderAdapter(getActivity());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				 // The code treats position 0 as the refresh header, so positions are shifted down
				 // by one. For example, tapping the first order gives arg2 = 1, which reads
				 // orders.get(0).
				 if(arg2>=1){
					 if("0".equals(userType)){
						 Intent intent = new Intent(getActivity(), OrderInfoActivity.class);
						 intent.putExtra("id", ((OrderItem)orders.get(arg2-1)).getId());
						 startActivity(intent);
					 }else{
						 Intent intent = new Intent(getActivity(), OrderAnchorInfoActivity.class);
						 intent.putExtra("id", ((OrderItem)orders.get(arg2-1)).getId());
						 startActivity(intent);
					 }
				 }
			}
		});
		// Shows the refresh header and starts the first load through onRefresh.
		listView.setRefreshing();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			// The default keeps the field's current value if the key is missing.
			userType = getArguments().getString("userType", userType);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_list, null);
		listView = (PullToRefreshListView) root.findViewById(R.id.listview);
		return root;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	/**
	 * Reloads the first page on pull-down, or loads the orders after the last one on pull-up.
	 */
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		String label = DateUtils.formatDateTime(getActivity(),
				System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		// Pull-down sends cursor "0" and resets page. Pull-up sends the id of the last loaded
		// order as the cursor. For example, after a first page of 10 orders, pull-up sends
		// orders.get(9)'s id with page 2, and the reply is appended.
		if (refreshView.getCurrentMode() == Mode.PULL_FROM_START) {
			this.page=1;
			if("0".equals(userType)){
				OrderRequests.getUserOrderList(getActivity(),
						"0",false, loadHandler);
			}else{
				OrderRequests.getAnchorOrderList(getActivity(),
						"0",false, loadHandler);
			}
		} else {
			this.page+=1;
			if("0".equals(userType)){
				OrderRequests.getUserOrderList(getActivity(),
						((OrderItem)orders.get(orders.size()-1)).getId(),false, loadHandler);
			}else{
				OrderRequests.getAnchorOrderList(getActivity(),
						((OrderItem)orders.get(orders.size()-1)).getId(),false, loadHandler);
			}
		}
	}

	/**
	 * Message 0 only stops the refresh animation. Message 1 carries the reply text in obj, which
	 * is parsed as a list of OrderItem.
	 */
	Handler loadHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				listView.onRefreshComplete();
				break;
			case 1:
				listView.onRefreshComplete();
				if (msg.obj != null) {
					MainInfo main = NewsRequests.getInfo(getActivity(), (String)msg.obj, OrderItem.class);
					if (main != null) {
						// more pages can be loaded only while the list is not final
						if (main.getIsfinal().equals("0")) {
							// BOTH turns on pull-up, so onRefresh can fetch the next page.
							listView.setMode(Mode.BOTH);
						} else {
							listView.setMode(Mode.PULL_FROM_START);
						}
						if (main.getMlist() != null) {
							// Page 1 replaces the list outright. Later pages append, so earlier
							// orders stay at their positions.
							if(page==1){
								orders = main.getMlist();
							}else{
								orders.addAll(main.getMlist());
							}
						}
					}
				}
				// Runs even when the reply was missing or could not be parsed; the list then shows
				// orders unchanged.
				adapter.notifyDataSetChanged();
			default:
				break;
			}
			super.handleMessage(msg);
		};
	};
	
	/**
	 * An inner class, so it reads the fragment's orders and userType directly rather than holding
	 * its own copy.
	 */
	public class OrderAdapter extends BaseAdapter {
		ViewGroup parent;
		private Context context;

		public OrderAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			return orders.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position, not the order; the click listener and getView read the order
			// from orders themselves.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Kept so that imageHandler can search this list's rows for the view with a given tag.
			this.parent = parent;
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.item_order, null);
				holder = new ViewHolder();
				holder.title = (TextView) convertView.findViewById(R.id.tv_title);
				holder.status = (TextView) convertView.findViewById(R.id.tv_status);
				holder.info = (TextView) convertView.findViewById(R.id.tv_info);
				holder.avatar = (CircleImageView) convertView.findViewById(R.id.img_user);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			final OrderItem item = (OrderItem) orders.get(position);
			holder.status.setText(item.getStatusDesc());
			
			// Status "3" is grey and shows the order time and amount. Statuses "4", "0", "1" and
			// "5" are blue and show the start, order or accept time. Any other status is grey and
			// shows the order time.
			if("3".equals(item.getStatus())){
				holder.info.setText("下单时间:"+ item.getCreatetime()+" 金额:"+ CommonUtils.toDouble(item.getMoney())+"元");
				holder.info.setTextColor(getResources().getColor(R.color.gray1));
				holder.status.setTextColor(getResources().getColor(R.color.gray1));
				holder.status.setBackgroundResource(R.drawable.bg_order_txt_gray);
			}else if("4".equals(item.getStatus())){
				holder.info.setText("开始时间:"+ item.getBegintime());
				holder.info.setTextColor(getResources().getColor(R.color.blue));
				holder.status.setTextColor(getResources().getColor(R.color.blue));
				holder.status.setBackgroundResource(R.drawable.bg_order_txt_bule);
			}else if("0".equals(item.getStatus())){
				holder.info.setText("下单时间:"+ item.getCreatetime());
				holder.info.setTextColor(getResources().getColor(R.color.blue));
				holder.status.setTextColor(getResources().getColor(R.color.blue));
				holder.status.setBackgroundResource(R.drawable.bg_order_txt_bule);
			}else if("1".equals(item.getStatus())){
				holder.info.setText("接单时间:"+ item.getAcceptedtime());
				holder.info.setTextColor(getResources().getColor(R.color.blue));
				holder.status.setTextColor(getResources().getColor(R.color.blue));
				holder.status.setBackgroundResource(R.drawable.bg_order_txt_bule);
			}else if("5".equals(item.getStatus())){
				holder.info.setText("接单时间:"+ item.getAcceptedtime());
				holder.info.setTextColor(getResources().getColor(R.color.blue));
				holder.status.setTextColor(getResources().getColor(R.color.blue));
				holder.status.setBackgroundResource(R.drawable.bg_order_txt_bule);
			}else{
				holder.info.setText("下单时间:"+ item.getCreatetime());
				holder.info.setTextColor(getResources().getColor(R.color.gray1));
				holder.status.setTextColor(getResources().getColor(R.color.gray1));
				holder.status.setBackgroundResource(R.drawable.bg_order_txt_gray);
			}
			
			if("0".equals(userType)){
				holder.title.setText("与 "+item.getSellername()+" 一起玩的订单");
				// the tag lets imageHandler find this view once the bitmap is loaded
				holder.avatar.setTag(item.getSellerimg() + position);
				// The position is passed along with the image address, and the row's tag joins the
				// two. Two rows with the same image therefore still get different tags.
				BitmapLoader.loadBitmap(context, item.getSellerimg(), true, position, imageHandler);
				holder.avatar.setOnClickListener(new UserClickListener(context, item.getSelleruid()).clickListener);
			}else{
				holder.title.setText("与 "+item.getBuyname()+" 一起玩的订单");
				holder.avatar.setTag(item.getBuyimg() + position);
				BitmapLoader.loadBitmap(context, item.getBuyimg(), true, position, imageHandler);
				holder.avatar.setOnClickListener(new UserClickListener(context, item.getBuyuid()).clickListener);
			}
			return convertView;
		}

		public final class ViewHolder {
			public TextView title;
			public TextView status;
			public TextView info;
			public CircleImageView avatar;
		}

		/**
		 * Finds the view whose tag equals the message's "name" value and sets the bitmap on it. If
		 * the row was reused for another order, its tag has changed, no view is found, and the
		 * bitmap is dropped rather than drawn on the wrong row.
		 */
		Handler imageHandler = new Handler() {
			public void handleMessage(android.os.Message msg) {
				ImageView renderView = (ImageView) parent.findViewWithTag(msg.getData().get("name"));
				if (renderView != null) {
					renderView.setImageBitmap((Bitmap) msg.obj);
				}
			};
		};
	}

	
}
