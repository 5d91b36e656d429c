/*
 * Opens a tapped tag by passing its id and name to CommonUtils.tagclick, with false, null and "1"
 * as the remaining arguments.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.quanoria.max99.ui.model.TagItem;
import com.quanoria.max99.util.CommonUtils;

class TagListItemClickListener implements AdapterView.OnItemClickListener {
	final TagListActivity activity;

	TagListItemClickListener(TagListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		// position is used directly as the tagItems index, which matches TagListAdapter, where a
		// row's position is its index.
		TagItem tagitem = activity.tagItems.get(position);
		CommonUtils.tagclick(this.activity.activity, tagitem.getId(),
				tagitem.getName(), false, null, "1");
	}
}
