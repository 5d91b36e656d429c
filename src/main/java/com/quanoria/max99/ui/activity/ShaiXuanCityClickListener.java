/*
 * Makes the tapped city the selectedCityId and clears defaultCityId so no hot city stays
 * highlighted, then refreshes listAdapter.
 */
package com.quanoria.max99.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class ShaiXuanCityClickListener implements AdapterView.OnItemClickListener {

final ShaiXuanActivity activity;

ShaiXuanCityClickListener(ShaiXuanActivity activity) 
{
	this.activity = activity;
}

@Override
public void onItemClick(AdapterView<?> parent, View view, int position,
		long id) {
	// The position is shifted by 2 before indexing cities, e.g. position 2 picks cities.get(0).
	activity.selectedCityId = activity.cities.get(position - 2).getId();
	activity.defaultCityId = "";
	activity.listAdapter.notifyDataSetChanged();
	activity.listAdapter.notifyDataSetChanged();
}

}
