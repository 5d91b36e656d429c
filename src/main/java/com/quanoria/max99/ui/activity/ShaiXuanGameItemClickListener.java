/*
 * Stores the tapped game's id as gameId and refreshes gameAdapter so its rows are redrawn against
 * the new value.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class ShaiXuanGameItemClickListener implements AdapterView.OnItemClickListener {

final ShaiXuanActivity activity;

ShaiXuanGameItemClickListener(ShaiXuanActivity activity) 
{
	this.activity = activity;
}

@Override
public void onItemClick(AdapterView<?> parent, View view, int position,
		long id) {
	activity.gameId = activity.games.get(position).getId();
	activity.gameAdapter.notifyDataSetChanged();
}

}
