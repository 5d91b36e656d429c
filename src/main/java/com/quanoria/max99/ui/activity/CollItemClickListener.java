/*
 * Handles taps on rows of the saved-items list. In edit mode (editMode 1) a tap toggles the item's
 * id in selectedIds and redraws the list. In any other mode it opens the saved object through
 * CommonUtils.toobcoll, using its object id and type.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.quanoria.max99.ui.model.CollItem;
import com.quanoria.max99.util.CommonUtils;

class CollItemClickListener implements AdapterView.OnItemClickListener {

	final MyCollActivity activity ;
	CollItemClickListener(MyCollActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 0 is the list header
		if(position >= 1) {
			// List positions count the header row, so position 3 maps to activity.items index 2.
			CollItem item = (CollItem) activity.items.get(position - 1);
			if(activity.editMode == 1) {
				if (activity.selectedIds.containsKey(item.getId())) {
					activity.selectedIds.remove(item.getId());
				} else {
					activity.selectedIds.put(item.getId(), "");
				}
				activity.adapter.notifyDataSetChanged();
			} else {
				CommonUtils.toobcoll(activity.activity, item.getObjectid(), item.getObjecttype());
			}
		}
	}

}
