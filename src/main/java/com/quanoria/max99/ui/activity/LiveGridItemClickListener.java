/*
 * Opens LivePlayActivity for the tapped live item and passes the item's id as the "id" extra.
 */
package com.quanoria.max99.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quanoria.max99.ui.model.LiveItem;

class LiveGridItemClickListener implements AdapterView.OnItemClickListener {

	final LiveGridActivity activity;

	LiveGridItemClickListener(LiveGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position indexes activity.items, the same list LiveGridAdapter binds cells from.
		LiveItem obj = (LiveItem) activity.items.get(position);
		// activity.activity serves as the Intent's context, while startActivity is called on the
		// grid activity itself.
		Intent live_intent = new Intent(activity.activity, LivePlayActivity.class);
		live_intent.putExtra("id", obj.getId());
		activity.startActivity(live_intent);
	}

}
