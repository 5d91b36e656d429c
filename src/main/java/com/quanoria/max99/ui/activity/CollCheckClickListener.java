/*
 * Toggles a saved item's id in the activity's selectedIds when its row checkbox is clicked. It
 * then redraws the list so each checkbox reflects the map.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;

import com.quanoria.max99.ui.model.CollItem;

class CollCheckClickListener implements View.OnClickListener {
	final CollAdapter adapter;
	final CollItem item;

	CollCheckClickListener(CollAdapter adapter, CollItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View view) {
		if (adapter.activity.selectedIds.containsKey(item.getId())) {
			adapter.activity.selectedIds.remove(item.getId());
		} else {
			// Only the keys are used; the empty value is a placeholder.
			adapter.activity.selectedIds.put(item.getId(), "");
		}
		adapter.activity.adapter.notifyDataSetChanged();
	}
}
