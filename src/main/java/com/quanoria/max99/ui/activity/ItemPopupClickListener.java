/*
 * Opens the popup for a tapped list entry, shifting the position down by two, so entry 5 maps to
 * index 3.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class ItemPopupClickListener implements AdapterView.OnItemClickListener {

	final CommentListNewActivity activity;

	ItemPopupClickListener(CommentListNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions 0 and 1 open nothing.
		if (position >= 2)
			activity.showpopsex(position - 2);
	}
}
