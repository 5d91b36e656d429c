/*
 * Opens an event when a list row is tapped. Show type "2" sends the item's url to the web view
 * screen. Any other type sends its id and computed distance to the event detail screen.
 */
package com.quanoria.max99.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quanoria.max99.ui.activity.EventDetailActivity;
import com.quanoria.max99.ui.activity.SingleWebViewActivity;
import com.quanoria.max99.ui.model.EventItem;
import com.quanoria.max99.util.CommonUtils;

class EventItemClickListener implements AdapterView.OnItemClickListener {
	final EventFragment fragment;
	
	EventItemClickListener(EventFragment eventFragment) {
		fragment = eventFragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		// Row positions are one ahead of item indices, so position 0 opens nothing and position 3
		// opens items[2].
		if (position >= 1) {
			if ("2".equals(((EventItem) fragment.items.get(position - 1)).getShow_type())) {
				Intent intent = new Intent(fragment.getActivity(), SingleWebViewActivity.class);
				intent.putExtra("url", ((EventItem) fragment.items.get(position - 1)).getUrl());
				fragment.startActivity(intent);
			} else {
				Intent intent = new Intent(fragment.getActivity(), EventDetailActivity.class);
				intent.putExtra("id", ((EventItem) fragment.items.get(position - 1)).getId());
				intent.putExtra("distance", CommonUtils.getDistance(fragment.getActivity(), ((EventItem) fragment.items.get(position - 1)).getLongitude(), ((EventItem) fragment.items.get(position - 1)).getLatitude()));
				fragment.startActivity(intent);
			}
		}
	}
}
