/*
 * Opens the detail screen for a tapped order. Buyer lists (type "0") go to OrderInfoActivity and
 * other lists go to OrderAnchorInfoActivity, in each case passing the order's id as "id".
 */
package com.quanoria.max99.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.quanoria.max99.ui.model.OrderItem;

class OrderListItemClickListener implements OnItemClickListener {
	final OrderListActivity activity;

	OrderListItemClickListener(OrderListActivity activity) {
		this.activity = activity;
	}

	// Position 0 is the list header, so items start at 1
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
		// Taps on position 0 do nothing.
		if (pos >= 1) {
			if ("0".equals(activity.type)) {
				Intent intent = new Intent(activity.activity,
						OrderInfoActivity.class);
				// The position is shifted by one for the header: tapping position 1 opens
				// orders.get(0).
				intent.putExtra("id", ((OrderItem) activity.orders.get(pos - 1)).getId());
				activity.startActivity(intent);
			} else {
				Intent intent = new Intent(activity.activity,
						OrderAnchorInfoActivity.class);
				intent.putExtra("id", ((OrderItem) activity.orders.get(pos - 1)).getId());
				activity.startActivity(intent);
			}
		}
	}
}
