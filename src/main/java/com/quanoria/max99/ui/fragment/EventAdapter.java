/*
 * Binds the EventFragment's item list to list rows. Each row shows an event's state icon, title,
 * date range, address with distance, and a banner image. Banners load asynchronously through
 * ImageCache, which is given imageHandler. EventImageHandler then finds the target banner by its
 * tag inside the parent that getView last stored. Row views are built once and cached in an
 * EventViewHolder kept as the row's tag.
 */
package com.quanoria.max99.ui.fragment;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanoria.max99.R;
import com.quanoria.max99.ui.model.EventItem;
import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.DisplayUtil;
import com.quanoria.max99.util.ImageCache;

public class EventAdapter extends BaseAdapter {
    
	final EventFragment eventFragment;
	/**
	 * Overwritten on every getView call; EventImageHandler searches this view group for the tagged
	 * banner.
	 */
	ViewGroup parent;
	
    Handler imageHandler = new EventImageHandler(this);
    
    private Context context;
	
	public EventAdapter(EventFragment eventFragment, Context context) {
		this.eventFragment = eventFragment;
        this.context = context;
	}
	
	@Override
	public int getCount() {
		return eventFragment.items.size();
	}
	
	@Override
	public Object getItem(int position) {
		// Returns the boxed position, not the EventItem; EventItemClickListener reads
		// fragment.items itself.
		return Integer.valueOf(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        this.parent = parent;
        
        EventViewHolder holder = null;
        if (convertView == null) {
        	// Inflation, view lookups and banner sizing run only for a new row; a recycled row
        	// gets its holder back from the tag.
        	convertView = LayoutInflater.from(context).inflate(R.layout.list_event_item, null);
        	
        	holder = new EventViewHolder(this);
		
        	holder.title = (TextView) convertView.findViewById(R.id.event_title);
    		holder.date = (TextView) convertView.findViewById(R.id.event_date);
    		holder.address = (TextView) convertView.findViewById(R.id.event_address);
    		holder.banner = (ImageView) convertView.findViewById(R.id.event_image);
    		ViewGroup.LayoutParams layoutParams = holder.banner.getLayoutParams();
    		// The banner is half the screen width tall, e.g. a 1080 px wide screen gives a 540 px
    		// banner.
    		layoutParams.height = DisplayUtil.getScreenWidth(eventFragment.getActivity()) / 2;
    		holder.banner.setLayoutParams(layoutParams);
    		
    		holder.stateIcon = (ImageView) convertView.findViewById(R.id.event_state_icon);
    		
    		convertView.setTag(holder);
    	} else {
    		holder = (EventViewHolder) convertView.getTag();
    	}
        
        EventItem item = (EventItem) eventFragment.items.get(position);
        // State "0" and "1" each pick their own icon; any other value, null included, gets the
        // third icon.
        if ("0".equals(item.getState())) {
        	holder.stateIcon.setImageResource(R.drawable.event_state_nobegin);
        } else if ("1".equals(item.getState())) {
        	holder.stateIcon.setImageResource(R.drawable.event_state_ing);
        } else {
        	holder.stateIcon.setImageResource(R.drawable.event_state_end);
        }
        holder.title.setText(item.getTitle());
        holder.date.setText(item.getStartday() + "  -  " + item.getMendday());
        holder.address.setText(item.getAddress() + " | " + CommonUtils.getDistance(context, item.getLongitude(), item.getLatitude()));
        
        // The tag is the banner string plus the position, e.g. "a.jpg" at row 3 gives "a.jpg3". It
        // changes when a row is reused for another position.
        holder.banner.setTag(item.getBanner() + position);
        // 获取图片
        ImageCache.loadBitmap(eventFragment.getActivity(), item.getBanner(), true, position, imageHandler);
        
        return convertView;
    }
}
