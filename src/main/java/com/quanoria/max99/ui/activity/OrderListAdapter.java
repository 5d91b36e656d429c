/*
 * Binds one order per row: title, status label, a status-dependent info line, and the
 * counterpart's avatar. The avatar is loaded through ImageCache and placed by imageHandler, which
 * finds the view by its URL-plus-position tag in parentView. activity.type chooses the
 * counterpart: the seller when it is "0", the buyer otherwise. Row views are looked up once per
 * inflated row and reused through the holder.
 */
package com.quanoria.max99.ui.activity;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanoria.max99.R;
import com.quanoria.max99.ui.UserProfileClickHelper;
import com.quanoria.max99.ui.model.OrderItem;
import com.quanoria.max99.ui.widget.CircleImageView;
import com.quanoria.max99.util.ImageCache;

/**
 * Adapter over activity.orders. Every branch below sets text, colours and background, so a
 * recycled row keeps nothing from its previous item.
 */
public class OrderListAdapter extends BaseAdapter {

	private Context context;
	// Parent list, searched by tag when a bitmap has been loaded
	ViewGroup parentView;

	final OrderListActivity activity;

	/**
	 * One handler serves every row. It finds the target view by the name the loaded message
	 * reports, which must match the avatar tag set below.
	 */
	Handler imageHandler = new OrderListImageHandler(this);

	public OrderListAdapter(OrderListActivity activity, Context context) {
		super();
		this.activity = activity;
		this.context = context;
	}

	@Override
	public int getCount() {
		return activity.orders.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position rather than the order; the click listener reads activity.orders
		// directly.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Refreshed on every bind, so the image handler searches the list that is currently
		// drawing rows.
		parentView = parent;
		OrderListViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_order, null);
			holder = new OrderListViewHolder(this);
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
			holder.statusView = (TextView) convertView.findViewById(R.id.tv_status);
			holder.infoView = (TextView) convertView.findViewById(R.id.tv_info);
			holder.avatarView = (CircleImageView) convertView.findViewById(R.id.img_user);
			convertView.setTag(holder);
		} else {
			holder = (OrderListViewHolder) convertView.getTag();
		}
		// The cast requires every element of activity.orders to be an OrderItem.
		OrderItem item = (OrderItem) activity.orders.get(position);
		holder.statusView.setText(item.getStatusDesc());
		// Time line and colours depend on the order status
		if ("3".equals(item.getStatus())) {
			// Status "3" is the only case that also shows the amount. For example, money 50
			// appends " 金额:50金币" after the create time.
			holder.infoView.setText("下单时间:" + item.getCreatetime() + " 金额:"
					+ item.getMoney() + "金币");
			holder.infoView.setTextColor(activity.getResources().getColor(
					R.color.gray1));
			holder.statusView.setTextColor(activity.getResources().getColor(
					R.color.gray1));
			holder.statusView.setBackgroundResource(R.drawable.bg_order_txt_gray);
		} else if ("4".equals(item.getStatus())) {
			// Status "4" shows the begin time in blue.
			holder.infoView.setText("开始时间:" + item.getBegintime());
			holder.infoView.setTextColor(activity.getResources()
					.getColor(R.color.blue));
			holder.statusView.setTextColor(activity.getResources()
					.getColor(R.color.blue));
			holder.statusView.setBackgroundResource(R.drawable.bg_order_txt_bule);
		} else if ("0".equals(item.getStatus())) {
			// Status "0" shows the create time in blue.
			holder.infoView.setText("下单时间:" + item.getCreatetime());
			holder.infoView.setTextColor(activity.getResources()
					.getColor(R.color.blue));
			holder.statusView.setTextColor(activity.getResources()
					.getColor(R.color.blue));
			holder.statusView.setBackgroundResource(R.drawable.bg_order_txt_bule);
		} else if ("1".equals(item.getStatus())) {
			// Statuses "1" and "5" look the same: accepted time in blue.
			holder.infoView.setText("接单时间:" + item.getAcceptedtime());
			holder.infoView.setTextColor(activity.getResources()
					.getColor(R.color.blue));
			holder.statusView.setTextColor(activity.getResources()
					.getColor(R.color.blue));
			holder.statusView.setBackgroundResource(R.drawable.bg_order_txt_bule);
		} else if ("5".equals(item.getStatus())) {
			holder.infoView.setText("接单时间:" + item.getAcceptedtime());
			holder.infoView.setTextColor(activity.getResources()
					.getColor(R.color.blue));
			holder.statusView.setTextColor(activity.getResources()
					.getColor(R.color.blue));
			holder.statusView.setBackgroundResource(R.drawable.bg_order_txt_bule);
		} else {
			// Any other status, including null, falls back to create time in gray.
			holder.infoView.setText("下单时间:" + item.getCreatetime());
			holder.infoView.setTextColor(activity.getResources().getColor(
					R.color.gray1));
			holder.statusView.setTextColor(activity.getResources().getColor(
					R.color.gray1));
			holder.statusView.setBackgroundResource(R.drawable.bg_order_txt_gray);
		}
		// Buyers see the seller, sellers see the buyer
		if ("0".equals(activity.type)) {
			holder.titleView.setText("与 " + item.getSellername() + " 一起玩的订单");
			// For example, seller image "s.png" at position 2 gives the tag "s.png2". The position
			// suffix keeps rows that share an avatar URL apart.
			holder.avatarView.setTag(item.getSellerimg() + position);
			ImageCache.loadBitmap(context, item.getSellerimg(), true, position,
					imageHandler);
			// A new listener is attached on each bind, so a recycled row opens the profile of its
			// current counterpart.
			holder.avatarView.setOnClickListener(new UserProfileClickHelper(context,
					item.getSelleruid()).listener);
		} else {
			holder.titleView.setText("与 " + item.getBuyname() + " 一起玩的订单");
			// Uses the same tag scheme as the seller branch, based on the buyer image.
			holder.avatarView.setTag(item.getBuyimg() + position);
			ImageCache.loadBitmap(context, item.getBuyimg(), true, position,
					imageHandler);
			holder.avatarView.setOnClickListener(new UserProfileClickHelper(context,
					item.getBuyuid()).listener);
		}
		return convertView;
	}
}
