/*
 * Serves one of three option lists from the activity, chosen by listType: 1 reads gameTypes, 2
 * reads games and 3 reads hotCities. Each row shows the item's name. A row gets the blue
 * background and white text when its id equals typeId, gameId or defaultCityId respectively;
 * otherwise it gets the plain background and black text. The lists and ids are read live from the
 * activity, so notifyDataSetChanged after changing them redraws the rows.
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
import com.quanoria.max99.ui.model.SGameItem;

public class ShaiXuanListAdapter extends BaseAdapter {

	final ShaiXuanActivity activity;
	private Context context;
	/**
	 * Fixed at construction; any value other than 1, 2 or 3 gives a count of 0 and so no rows.
	 */
	private int listType;

	public ShaiXuanListAdapter(ShaiXuanActivity activity, Context context, int listType)
	{
		this.activity = activity;
		this.context = context;
		this.listType = listType;

	}
	
	@Override
	public int getCount() {
		int n = 0;
	    // The count is the size of the list for this type, e.g. listType 3 with 5 hot cities gives
	    // 5 rows.
	    switch (listType){
	        case 1:
	        	n = activity.gameTypes.size();
	            break;
	        case 2:
	        	n = activity.games.size();
	            break;
	        case 3:
	        	n = activity.hotCities.size();
	            break;
	    }
		return n;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, since rows read straight from the activity's lists.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShaiXuanListViewHolder holder;
		if (convertView == null) {
			// Inflating with a null parent drops the layout root's layout params.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_shaixuan, null);
			holder = new ShaiXuanListViewHolder(this);
			holder.textView = (TextView) convertView.findViewById(R.id.tv);
			convertView.setTag(holder);
		} else {
			holder = (ShaiXuanListViewHolder) convertView.getTag();
		}
		// Uses the same listType mapping as getCount, so position indexes the list that was
		// counted.
		if(listType == 3){
			SCityItem item = activity.hotCities.get(position);
			holder.textView.setText(item.getName());
			// equals is called on defaultCityId, so it must not be null; an empty value highlights
			// no hot city unless one has an empty id.
			if (activity.defaultCityId.equals(item.getId())) {
				holder.textView.setBackgroundResource(R.drawable.bg_sx_bule);
				holder.textView.setTextColor(activity.getResources().getColor(R.color.white));
			} else{
				holder.textView.setBackgroundResource(R.drawable.bg_sx);
				holder.textView.setTextColor(activity.getResources().getColor(R.color.black));
			}
		}else{
			if(listType == 2){
				SGameItem item = activity.games.get(position);
				holder.textView.setText(item.getName());
				// gameId must not be null; the tapped game stored by ShaiXuanGameItemClickListener
				// is the one drawn blue.
				if (activity.gameId.equals(item.getId())) {
					
					holder.textView.setBackgroundResource(R.drawable.bg_sx_bule);
					holder.textView.setTextColor(activity.getResources().getColor(R.color.white));
				} else{
					holder.textView.setBackgroundResource(R.drawable.bg_sx);
					holder.textView.setTextColor(activity.getResources().getColor(R.color.black));
				}
			}else{
				if(listType == 1){
					SGameItem item = activity.gameTypes.get(position);
					holder.textView.setText(item.getName());
					// typeId must not be null, e.g. typeId "3" highlights the type whose id is
					// "3".
					if (activity.typeId.equals(item.getId()))
					{
						holder.textView.setBackgroundResource(R.drawable.bg_sx_bule);
						holder.textView.setTextColor(activity.getResources().getColor(R.color.white));
					}
					else
					{
						holder.textView.setBackgroundResource(R.drawable.bg_sx);
						holder.textView.setTextColor(activity.getResources().getColor(R.color.black));
					}
				}
			}
		}

		return convertView;
	}

}
