/*
 * Feeds a list view with rows built from the hosting AccountListActivity's items list, which is
 * read afresh on every call, so the activity owns the data. getView inflates account_list_item
 * only when no row is recycled and keeps the row's four text views in a holder stored as the view
 * tag. It then fills the row from the AccountItem at that position, tinting the operation-type
 * text when the item carries a color.
 */
package com.quanoria.max99.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanoria.max99.R;
import com.quanoria.max99.ui.model.AccountItem;
import com.quanoria.max99.util.CommonUtils;

/**
 * Lists account entries from activity.items, using a AccountListViewHolder kept in each row's view
 * tag.
 */
public class AccountListAdapter extends BaseAdapter {

	final AccountListActivity activity;

	public AccountListAdapter(AccountListActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	private Context context;
	Handler avatarHandler = new ImageTagHandler(this);

	@Override
	public int getCount() {
		return activity.items.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	ViewGroup parentGroup;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		parentGroup = parent;
		AccountListViewHolder holder;
		View viewLayout;
		// A null convertView means no row is available to reuse, so the layout is inflated and its
		// views are looked up once; recycled rows take the holder back from their tag.
		if (convertView == null) {
			viewLayout = LayoutInflater.from(context).inflate(R.layout.account_list_item, null);
			holder = new AccountListViewHolder(this);
			holder.firstText = (TextView) viewLayout.findViewById(R.id.nt_nickname);
			holder.fourthText = (TextView) viewLayout.findViewById(R.id.coin_detail_operate_type);
			holder.secondText = (TextView) viewLayout.findViewById(R.id.coin_detail_money);
			holder.thirdText = (TextView) viewLayout.findViewById(R.id.nt_time_new);
			viewLayout.setTag(holder);
		} else {
			viewLayout = convertView;
			holder = (AccountListViewHolder) viewLayout.getTag();
		}

		AccountItem item = activity.items.get(position);
		holder.firstText.setText(item.getDesc());
		holder.thirdText.setText(item.getCreatetime());
		holder.secondText.setText(item.getMoney());
		holder.fourthText.setText(item.getOperateType());
		// The color is applied only when it is non-empty, so a recycled row keeps the previous
		// row's tint for an item without a color; Color.parseColor throws IllegalArgumentException
		// for a string it does not recognise.
		if (!CommonUtils.StrIsNull(item.getColor())) {
			holder.fourthText.setTextColor(Color.parseColor(item.getColor()));
		}
		return viewLayout;
	}

}
