/*
 * Stores the tapped game type's id as typeId and refreshes typeAdapter so its rows are redrawn
 * against the new value; the position indexes gameTypes directly, with no offset.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class ShaiXuanTypeItemClickListener implements AdapterView.OnItemClickListener {

final ShaiXuanActivity activity;

ShaiXuanTypeItemClickListener(ShaiXuanActivity activity) 
{
	this.activity = activity;
}

@Override
public void onItemClick(AdapterView<?> parent, View view, int position,
		long id) {
	activity.typeId = activity.gameTypes.get(position).getId();
	activity.typeAdapter.notifyDataSetChanged();
}

}
