/*
 * Lists places for LocalActivity, one row per entry in activity.names, with the same index of
 * activity.addresses as the second line. A new row is inflated only when convertView is null, and
 * its holder is kept in the view's tag for reuse.
 */
package com.quanoria.max99.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanoria.max99.R;

public class LocalAdapter extends BaseAdapter { 
	
	final LocalActivity activity;

    private Context context;
	
	public LocalAdapter(LocalActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

    @Override
	public int getCount() {
		return activity.names.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		LocalViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.location_item, null);
			holder = new LocalViewHolder(this);
			holder.titleView = (TextView) convertView.findViewById(2131493027);
			holder.subtitleView = (TextView) convertView.findViewById(R.id.tv_list_address);
			convertView.setTag(holder);
		} else {
			// A recycled row already carries the holder set when it was first inflated.
			holder = (LocalViewHolder) convertView.getTag();
		}
		holder.titleView.setText(activity.names.get(position));
		// addresses must be at least as long as names, or this lookup fails for the last rows.
		holder.subtitleView.setText(activity.addresses.get(position));
		return convertView;
	}
	
}
