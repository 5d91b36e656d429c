/*
 * Lists every entry of the activity's cities list as a text cell. It highlights the city whose id
 * equals selectedCityId with a blue background and white text; all other cities get white with
 * black text.
 */
package com.quanoria.max99.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanoria.max99.R;
import com.quanoria.max99.ui.model.SCityItem;

public class ShaiXuanCityAdapter extends BaseAdapter {

	/**
	 * Source of cities and selectedCityId; the adapter keeps no copy, so getCount and getView read
	 * the current contents each time.
	 */
	final ShaiXuanActivity activity;
	private Context context;

	public ShaiXuanCityAdapter(ShaiXuanActivity activity, Context context)
	{
		this.activity = activity;
		this.context = context;
	}
	
	@Override
	public int getCount() {

		return activity.cities.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem and getItemId both return the position itself, not the city.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShaiXuanCityViewHolder holder;
		if (convertView == null) {
			// Inflating with a null parent drops the layout root's layout params.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_city, null);
			holder = new ShaiXuanCityViewHolder(this);
			holder.textView = (TextView) convertView.findViewById(R.id.tv);
			convertView.setTag(holder);
		} else {
			holder = (ShaiXuanCityViewHolder) convertView.getTag();
		}
		
			SCityItem item = activity.cities.get(position);
			holder.textView.setText(item.getName());
			
			// equals is called on selectedCityId, so it must not be null; an empty value
			// highlights no city unless a city has an empty id.
			if (activity.selectedCityId.equals(item.getId())) {
				
				holder.textView.setBackgroundColor(activity.getResources().getColor(R.color.blue));
				holder.textView.setTextColor(activity.getResources().getColor(R.color.white));
			} else{
				holder.textView.setBackgroundColor(activity.getResources().getColor(R.color.white));
				holder.textView.setTextColor(activity.getResources().getColor(R.color.black));
			}

		return convertView;
	}

}
